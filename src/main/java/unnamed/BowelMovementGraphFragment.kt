/*
 * Shows the bowel movement series as a chart above a list of its entries, inside the graph screen
 * that MeasurementGraphFragment provides. setupContent switches the shared activity view model to
 * weekly aggregation, inflates the layout into the view stub, builds the list adapter and shows
 * the empty state. It then starts load in the fragment's lifecycle scope. load reads the series
 * from the repository and either keeps the empty state or fills the chart and list before showing
 * the content.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.shared.view.GraphBowelMovementView
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The bowel movement graph of MeasurementActivity: the types logged (1 to 7) above their timeline. */
class BowelMovementGraphFragment : MeasurementGraphFragment() {
    @Inject
    lateinit var adapterFactory: MeasurementTimelineAdapter.AdapterFactory
    @Inject
    lateinit var measurementRepository: MeasurementRepositoryImplementation
    @Inject
    lateinit var informationBulletin: ToastPresenter

    /**
     * Scoped to the activity, so the weekly aggregation set in setupContent is set on the
     * activity's shared view model.
     */
    private val viewModel: MeasurementGraphViewModel by activityViewModels()
    lateinit var recyclerViewAdapter: MeasurementTimelineAdapter
    lateinit var chart: GraphBowelMovementView

    override fun onStart() {
        super.onStart()
        showGraphChrome(R.string.bowel_movement)
    }

    override fun setupContent(container: ViewGroup?) {
        viewModel.setAggregationType(AggregationType.WEEKLY)
        viewModel.graphData.observe(this, ObserverAdapter(FragmentLambda(4, this)))
        container?.removeAllViews()
        val inflated = requireNotNull(viewStub).apply { layoutResource = R.layout.fragment_graph_bowel_movement }.inflate()
        contentView = inflated
        chart = inflated.findViewById<GraphBowelMovementView>(R.id.combined_chart)!!
        val recyclerView = inflated.findViewById<RecyclerView>(R.id.decimal_value_recycler_view)!!
        recyclerViewAdapter = adapterFactory.create(MeasurementSeries.BOWEL_MOVEMENT, requireActivity() as MeasurementActivity, informationBulletin)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = recyclerViewAdapter
        showEmptyState(R.drawable.empty_state_graph_bowel_movement, R.string.no_bowel_movement_tracked_title, R.string.no_bowel_movement_tracked_description)
        // Started last, because load uses chart and recyclerViewAdapter, which are lateinit and
        // only set just above.
        lifecycleScope.launch { load() }
    }

    /** The series' movements; a failed load is told and leaves the loading state. */
    private suspend fun load() {
        val movements = try {
            measurementRepository.getMeasurementsForSeries(MeasurementSeries.BOWEL_MOVEMENT).filterIsInstance<BowelMovement>()
        } catch (cancel: CancellationException) {
            throw cancel
        } catch (error: Throwable) {
            // After this, the empty state shown in setupContent stays on screen.
            informationBulletin.showErrorRes(R.string.error_generic)
            return
        }
        if (movements.isEmpty()) {
            showEmptyState()
            return
        }
        chart.touchMode = true
        chart.setViewData(BowelMovementRecord(movements))
        // The list gets each movement's raw measurement in a new ArrayList, in the order the
        // repository returned them.
        recyclerViewAdapter.setItems(movements.mapTo(ArrayList()) { it.rawMeasurement })
        showContent()
    }
}
