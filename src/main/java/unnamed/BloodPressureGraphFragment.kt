/*
 * Builds the blood pressure graph screen once its content is set up. A chart and a timeline list
 * are inflated into the view stub. A coroutine then loads the series from the repository and fills
 * both, or falls back to the empty state. A failed load goes out as an event through a buffered
 * channel, which a separately launched collector reads as a flow.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.shared.view.GraphBloodPressureView
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The blood pressure graph of MeasurementActivity: the readings as candles (diastolic to systolic)
 * above their timeline, three entries (systolic, diastolic, pulse) a row. A failed load is told
 * through [BloodPressureGraphCollector].
 */
class BloodPressureGraphFragment : MeasurementGraphFragment() {
    @Inject
    lateinit var adapterFactory: MeasurementTimelineAdapter.AdapterFactory
    @Inject
    lateinit var measurementRepository: MeasurementRepositoryImplementation
    @Inject
    lateinit var preferredUnits: BodyMetricsSource
    @Inject
    lateinit var informationBulletin: ToastPresenter

    /**
     * Shared with the activity, so its aggregation is set to weekly before graphData is observed.
     */
    private val viewModel: MeasurementGraphViewModel by activityViewModels()
    /**
     * Buffered, so an Error sent by load waits here rather than suspending load until the
     * collector takes it. receiveAsFlow hands each event to one collector once.
     */
    private val events = Channel<BloodPressureEvent>(Channel.BUFFERED)
    lateinit var recyclerViewAdapter: MeasurementTimelineAdapter
    lateinit var chart: GraphBloodPressureView

    override fun onStart() {
        super.onStart()
        showGraphChrome(R.string.blood_pressure)
    }

    override fun setupContent(container: ViewGroup?) {
        viewModel.setAggregationType(AggregationType.WEEKLY)
        viewModel.graphData.observe(this, ObserverAdapter(FragmentLambda(4, this)))
        container?.removeAllViews()
        // requireNotNull throws if the base class has no stub. A ViewStub can be inflated only
        // once, so this method expects a single call per view.
        val inflated = requireNotNull(viewStub).apply { layoutResource = R.layout.fragment_graph_blood_pressure }.inflate()
        contentView = inflated
        chart = inflated.findViewById<GraphBloodPressureView>(R.id.combined_chart)!!
        val recyclerView = inflated.findViewById<RecyclerView>(R.id.decimal_value_recycler_view)!!
        recyclerViewAdapter = adapterFactory.create(MeasurementSeries.BLOOD_PRESSURE, requireActivity() as MeasurementActivity, informationBulletin)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = recyclerViewAdapter
        // Called with the series' image and texts before anything is loaded; load calls the
        // argument-less form when the series has no readings.
        showEmptyState(R.drawable.empty_state_graph_blood_pressure, R.string.no_blood_pressure_tracked_title, R.string.no_blood_pressure_tracked_description)
        // Launched before load so the collector is running by the time an error is sent; the
        // buffer keeps the event either way.
        lifecycleScope.launch {
            BloodPressureGraphCollector(this@BloodPressureGraphFragment, Lifecycle.State.STARTED, events.receiveAsFlow()).collect()
        }
        lifecycleScope.launch { load() }
    }

    /** The series' readings, newest first as the backend answers them; an error leaves the loading state. */
    private suspend fun load() {
        val readings = try {
            measurementRepository.getMeasurementsForSeries(MeasurementSeries.BLOOD_PRESSURE).filterIsInstance<BloodPressureMeasurement>()
        } catch (error: Throwable) {
            // Cancellation is rethrown so that leaving the screen during a load ends the coroutine
            // instead of sending Error.
            if (error is CancellationException) throw error
            events.send(BloodPressureEvent.Error)
            return
        }
        if (readings.isEmpty()) {
            showEmptyState()
            return
        }
        // Touch is turned on only once there is data to touch.
        chart.touchMode = true
        chart.setViewData(BloodPressureRecord(readings, GraphUnit(getString(R.string.mmhg_unit))))
        // The timeline gets one flat list: each reading adds its raw measurements in order, so
        // rows follow the readings' order.
        recyclerViewAdapter.setItems(readings.flatMapTo(ArrayList()) { it.rawMeasurement.toList() })
        // Shown only after both chart and list hold the readings.
        showContent()
    }
}
