package unnamed

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The blood sugar graph of MeasurementActivity, for either series (mg/dl or mmol/l, the "seriesId"
 * argument): the series' readings as a timeline.
 */
class BloodSugarFragment : MeasurementGraphFragment() {
    @Inject
    lateinit var adapterFactory: MeasurementTimelineAdapter.AdapterFactory
    @Inject
    lateinit var syncApi: ToastPresenter
    @Inject
    lateinit var measurementRepository: MeasurementRepositoryImplementation

    lateinit var recyclerViewAdapter: MeasurementTimelineAdapter

    private val series: MeasurementSeries
        get() = MeasurementSeries.getBySeriesId(requireArguments().getInt("seriesId"))

    override fun onStart() {
        super.onStart()
        showGraphChrome(R.string.blood_sugar)
    }

    override fun setupContent(container: ViewGroup?) {
        container?.removeAllViews()
        val recyclerView = requireNotNull(viewStub).apply { layoutResource = R.layout.fragment_graph_timeline }.inflate() as RecyclerView
        contentView = recyclerView
        recyclerViewAdapter = adapterFactory.create(series, requireActivity() as MeasurementActivity, syncApi)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = recyclerViewAdapter
        showEmptyState(R.drawable.empty_state_graph_blood_sugar, R.string.no_blood_sugar_tracked_title, R.string.no_blood_sugar_tracked_description)
        lifecycleScope.launch { load() }
    }

    /** The readings of the series: the measurements whose sub type is one of the series' (series.json). */
    private suspend fun load() {
        val subTypes = SeriesDefinitions.all.firstOrNull { it.id == series.seriesId.toLong() }?.subTypes.orEmpty().map { it.id }
        val readings = try {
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
        showContent()
    }
}
