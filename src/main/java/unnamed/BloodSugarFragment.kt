package unnamed

import android.view.ViewGroup
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import com.garvavia.diga.R
import com.garvavia.shared.view.GraphBloodGlucoseView
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The blood sugar graph of MeasurementActivity, for either series (mg/dl or mmol/l, the "seriesId"
 * argument): the series' readings as a chart (GraphBloodGlucoseView) above their timeline (BloodSugarTimelineAdapter,
 * a row a reading). The graph injects [adapterFactory]; the timeline is the blood sugar one.
 */
class BloodSugarFragment : MeasurementGraphFragment() {
    @Inject
    lateinit var adapterFactory: MeasurementTimelineAdapter.AdapterFactory
    @Inject
    lateinit var syncApi: ToastPresenter
    @Inject
    lateinit var measurementRepository: MeasurementRepositoryImplementation

    lateinit var timeline: ListView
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
        timeline = inflated.findViewById<ListView>(R.id.decimal_value_recycler_view)!!
        showEmptyState(R.drawable.empty_state_graph_blood_sugar, R.string.no_blood_sugar_tracked_title, R.string.no_blood_sugar_tracked_description)
        lifecycleScope.launch { load() }
    }

    /** The readings of the series; a failed load is told and leaves the loading state. */
    private suspend fun load() {
        val glucose = try {
            measurementRepository.getMeasurementsForSeries(series).filterIsInstance<BloodGlucose>()
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Throwable) {
            syncApi.showErrorRes(R.string.error_generic)
            return
        }
        if (glucose.isEmpty()) {
            showEmptyState()
            return
        }
        // A row as the adapter reads it: its value and unit, its source, the series' icon, its meal context and tag.
        val rows = glucose.mapTo(ArrayList()) {
            CacheEntry().apply {
                timestamp = it.referenceDate
                title = it.value
                description = it.unitSymbol
                status = it.source
                version = MeasurementIconMapper.iconFor(series)
                cacheKey = it.context
                cacheValue = it.tag
            }
        }
        timeline.adapter = BloodSugarTimelineAdapter(requireContext(), R.layout.blood_sugar_timeline_item, rows)
        val unit = if (series == MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION) MassConcentrationUnit.MILLIGRAMS_PER_DECILITER
        else SubstanceAmountConcentrationUnit.MILLIMOLES_PER_LITER
        // The read path maps no readings of the limits series (44, 50): the chart's own limits of the unit apply.
        chart.setViewData(GlucoseSeries(unit, glucose, emptyList()))
        showContent()
    }
}
