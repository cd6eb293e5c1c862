/*
 * Shows the waist circumference series as a chart and a timeline list inside a measurement screen.
 * setupContent sets weekly aggregation on the activity-scoped view model, inflates the waist
 * layout through viewStub, sets combinedChart and recyclerViewAdapter, and shows the empty state.
 * It then launches onStartedAction, which loads the series off the main thread and either fills
 * both views or keeps the empty state. onStart sets up the host activity's back icon, chrome and
 * add button. Every lateinit field must be assigned before setupContent runs.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.ui.main.mainContainer.EventTracker
import com.garvavia.shared.view.GraphWaistCircumferenceView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WaistCircumferenceFragment : MeasurementGraphFragment() {

    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventTracker: EventTracker

    lateinit var adapterFactory: MeasurementTimelineAdapter.AdapterFactory

    lateinit var informationBulletin: ToastPresenter

    lateinit var dispatcher: CoroutineDispatcher

    lateinit var measurementRepository: MeasurementRepositoryImplementation

    lateinit var preferredUnits: BodyMetricsSource

    /**
     * activityViewModels scopes the view model to the host activity, so the aggregation set here
     * is shared with the other fragments of that activity.
     */
    private val viewModel by activityViewModels<MeasurementGraphViewModel>()
    lateinit var combinedChart: GraphWaistCircumferenceView
    lateinit var recyclerViewAdapter: MeasurementTimelineAdapter

    /**
     * Runs on every start, so the back icon, the toolbar and its title are applied again
     * each time this screen becomes visible.
     */
    override fun onStart() {
        super.onStart()
        
        // The cast throws ClassCastException unless the host is a MeasurementActivity, and the !!
        // on supportActionBar throws if the activity has no action bar.
        val activity = requireActivity() as MeasurementActivity
        val drawable: Drawable? = activity.getDrawable(R.drawable.ic_back)
        activity.supportActionBar!!.setHomeAsUpIndicator(drawable)
        // The listener sends a back press through the dispatcher, so any registered back callbacks
        // run just as they do for the system back button.
        val startButtonClickListener = View.OnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        (requireActivity() as MeasurementActivity).showChrome()
        (requireActivity() as MeasurementActivity).setAddButton(
            startButtonClickListener,
            R.string.waist_circumference
        )
        
    }

    override fun setupContent(container: ViewGroup?) {
        viewModel.setAggregationType(AggregationType.WEEKLY)
        viewModel.graphData.observe(this, ObserverAdapter(FragmentLambda(4, this)))
        
        container?.removeAllViews()
        // requireNotNull throws if viewStub is null. A ViewStub can be inflated only once, so a
        // second setupContent call on the same stub fails.
        val timelineStub = requireNotNull(viewStub)
        timelineStub.layoutResource = R.layout.fragment_graph_waist
        val inflatedView = timelineStub.inflate()
        contentView = inflatedView
        
        combinedChart = inflatedView.findViewById<GraphWaistCircumferenceView>(R.id.combined_chart)!!
        val decimalList: RecyclerView = inflatedView.findViewById<RecyclerView>(R.id.decimal_value_recycler_view)!!
        recyclerViewAdapter = adapterFactory.create(
            MeasurementSeries.WAIST_CIRCUMFERENCE,
            requireActivity() as MeasurementActivity,
            informationBulletin
        )
        decimalList.layoutManager = LinearLayoutManager(requireActivity() as MeasurementActivity)
        decimalList.adapter = recyclerViewAdapter
        
        // The empty state is shown up front and stays unless onStartedAction reaches showContent.
        showEmptyState(
            R.drawable.empty_state_graph_waist_circumference,
            R.string.no_waist_circumference_tracked_title,
            R.string.no_waist_circumference_tracked_description
        )
        lifecycleScope.launch { onStartedAction() }
    }

    /**
     * The series' circumferences to the chart (in the length unit of the settings, as the timeline labels them) and
     * to the timeline; a failed load is told and leaves the loading state.
     */
    private suspend fun onStartedAction() {
        // Only the repository call runs on dispatcher. The filter runs back on the launching
        // context and drops every entry that is not a WaistCircumferenceMeasurement.
        val circumferences = try {
            withContext(dispatcher) { measurementRepository.getMeasurementsForSeries(MeasurementSeries.WAIST_CIRCUMFERENCE) }
                .filterIsInstance<WaistCircumferenceMeasurement>()
        } catch (cancelled: CancellationException) {
            // Cancellation is rethrown so that a cancelled load is not reported as a generic
            // error.
            throw cancelled
        } catch (error: Throwable) {
            informationBulletin.showErrorRes(R.string.error_generic)
            return
        }
        if (circumferences.isEmpty()) {
            showEmptyState()
            return
        }
        combinedChart.touchMode = true
        combinedChart.setViewData(WaistCircumferenceRecord(circumferences, GraphUnit(LengthUnits.label(preferredUnits))))
        recyclerViewAdapter.setItems(circumferences.mapTo(ArrayList()) { it.rawMeasurement })
        showContent()
    }
}
