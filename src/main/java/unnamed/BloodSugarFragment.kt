package unnamed

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.shared.view.GraphBloodGlucoseView
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The blood sugar graph of MeasurementActivity, for either series (mg/dl or mmol/l, the "seriesId"
 * argument): the series' readings as a chart (GraphBloodGlucoseView) above their timeline.
 */
class BloodSugarFragment : MeasurementGraphFragment() {
    @Inject
    lateinit var adapterFactory: MeasurementTimelineAdapter.AdapterFactory
    @Inject
    lateinit var syncApi: ToastPresenter
    @Inject
    lateinit var measurementRepository: MeasurementRepositoryImplementation

    lateinit var recyclerViewAdapter: MeasurementTimelineAdapter
    lateinit var chart: GraphBloodGlucoseView

    private val series: MeasurementSeries
        get() = MeasurementSeries.getBySeriesId(requireArguments().getInt("seriesId"))

    override fun onStart() {
        super.onStart()
        showGraphChrome(R.string.blood_sugar)
    }

    override fun setupContent(container: ViewGroup?) {
        container?.removeAllViews()
        val inflated = requireNotNull(viewStub).apply { layoutResource = R.layout.fragment_graph_blood_sugar }.inflate()
        contentView = inflated
        chart = inflated.findViewById<GraphBloodGlucoseView>(R.id.blood_glucose_chart)!!
        val recyclerView = inflated.findViewById<RecyclerView>(R.id.decimal_value_recycler_view)!!
        recyclerViewAdapter = adapterFactory.create(series, requireActivity() as MeasurementActivity, syncApi)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = recyclerViewAdapter
        showEmptyState(R.drawable.empty_state_graph_blood_sugar, R.string.no_blood_sugar_tracked_title, R.string.no_blood_sugar_tracked_description)
        lifecycleScope.launch { load() }
    }

    /** The readings of the series: the measurements whose sub type is one of the series' (series.json). */
    private suspend fun load() {
        val subTypes = SeriesDefinitions.all.firstOrNull { it.id == series.seriesId.toLong() }?.subTypes.orEmpty().map { it.id }
        val glucose: List<BloodGlucose>
        val readings = try {
            glucose = measurementRepository.getMeasurementsForSeries(series).filterIsInstance<BloodGlucose>()
            measurementRepository.getAllMeasurements().filter { it.subTypeId in subTypes }
        } catch (error: Throwable) {
            syncApi.showErrorRes(R.string.error_generic)
            return
        }
        if (readings.isEmpty()) {
            showEmptyState()
            return
        }
        recyclerViewAdapter.setItems(ArrayList(readings))
        val unit = if (series == MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION) MassConcentrationUnit.MILLIGRAMS_PER_DECILITER
        else SubstanceAmountConcentrationUnit.MILLIMOLES_PER_LITER
        // The read path maps no readings of the limits series (44, 50): the chart's own limits of the unit apply.
        chart.setViewData(GlucoseSeries(unit, glucose, emptyList()))
        showContent()
    }
}
