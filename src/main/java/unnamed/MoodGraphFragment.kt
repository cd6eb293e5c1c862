/*
 * Shows the user's logged moods inside MeasurementActivity's graph screen, as a weekly chart and
 * as a timeline list. setupContent sets the shared view model's aggregation to weekly and observes
 * its graph data. It then inflates the mood layout from the view stub, wires the timeline adapter,
 * shows the empty state and starts load in the lifecycle scope. load reads the mood series and
 * either keeps the empty state or fills the list and chart and shows the content.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvavia.activities.MeasurementActivity
import com.garvavia.diga.R
import com.garvavia.shared.view.GraphMoodView
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The mood graph of MeasurementActivity: the moods logged as a chart (GraphMoodView) in the period the
 * strip above it chooses, and with their tags as a timeline.
 */
class MoodGraphFragment : MeasurementGraphFragment() {
    @Inject
    lateinit var adapterFactory: MeasurementTimelineAdapter.AdapterFactory
    @Inject
    lateinit var measurementRepository: MeasurementRepositoryImplementation
    @Inject
    lateinit var informationBulletin: ToastPresenter

    lateinit var moodRecyclerViewAdapter: MeasurementTimelineAdapter
    lateinit var chart: GraphMoodView
    /**
     * Scoped to the activity, so the period strip and this graph read the same view model.
     */
    private val viewModel: MeasurementGraphViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
        showGraphChrome(R.string.mood)
    }

    override fun setupContent(container: ViewGroup?) {
        viewModel.setAggregationType(AggregationType.WEEKLY)
        viewModel.graphData.observe(this, ObserverAdapter(FragmentLambda(4, this)))
        container?.removeAllViews()
        // viewStub has to be set before setupContent runs, because requireNotNull throws
        // otherwise; a ViewStub can be inflated only once.
        val inflated = requireNotNull(viewStub).apply { layoutResource = R.layout.fragment_graph_mood }.inflate()
        contentView = inflated
        chart = inflated.findViewById<GraphMoodView>(R.id.mood_chart)!!
        val recyclerView = inflated.findViewById<RecyclerView>(R.id.decimal_value_recycler_view)!!
        moodRecyclerViewAdapter = adapterFactory.create(MeasurementSeries.MOOD, requireActivity() as MeasurementActivity, informationBulletin)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = moodRecyclerViewAdapter
        showEmptyState(R.drawable.empty_state_graph_mood, R.string.no_mood_tracked_title, R.string.no_mood_tracked_description)
        // Started after the empty state is shown, so that state stays up until the data arrives;
        // the load is cancelled along with the fragment's lifecycle.
        lifecycleScope.launch { load() }
    }

    /** The series' moods; a failed load is told and leaves the loading state. */
    private suspend fun load() {
        val moods = try {
            measurementRepository.getMeasurementsForSeries(MeasurementSeries.MOOD).filterIsInstance<Mood>()
        } catch (error: Throwable) {
            // Cancellation is rethrown so that the coroutine stops as asked instead of showing an
            // error.
            if (error is CancellationException) throw error
            informationBulletin.showErrorRes(R.string.error_generic)
            return
        }
        if (moods.isEmpty()) {
            showEmptyState()
            return
        }
        moodRecyclerViewAdapter.setItems(moods.mapTo(ArrayList()) { it.rawMeasurement })
        chart.setViewData(MoodData(moods))
        showContent()
    }
}
