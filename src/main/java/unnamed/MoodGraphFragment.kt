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
 * The mood graph of MeasurementActivity: the moods logged, with their tags, as a timeline (the mood
 * chart, GraphMoodView, is commented out in the tree).
 */
class MoodGraphFragment : MeasurementGraphFragment() {
    @Inject
    lateinit var adapterFactory: MeasurementTimelineAdapter.AdapterFactory
    @Inject
    lateinit var measurementRepository: MeasurementRepositoryImplementation
    @Inject
    lateinit var informationBulletin: ToastPresenter

    lateinit var moodRecyclerViewAdapter: MeasurementTimelineAdapter

    override fun onStart() {
        super.onStart()
        showGraphChrome(R.string.mood)
    }

    override fun setupContent(container: ViewGroup?) {
        container?.removeAllViews()
        val recyclerView = requireNotNull(viewStub).apply { layoutResource = R.layout.fragment_graph_timeline }.inflate() as RecyclerView
        contentView = recyclerView
        moodRecyclerViewAdapter = adapterFactory.create(MeasurementSeries.MOOD, requireActivity() as MeasurementActivity, informationBulletin)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = moodRecyclerViewAdapter
        showEmptyState(R.drawable.empty_state_graph_mood, R.string.no_mood_tracked_title, R.string.no_mood_tracked_description)
        lifecycleScope.launch { load() }
    }

    /** The series' moods; a failed load is told and leaves the loading state. */
    private suspend fun load() {
        val moods = try {
            measurementRepository.getMeasurementsForSeries(MeasurementSeries.MOOD).filterIsInstance<Mood>()
        } catch (error: Throwable) {
            informationBulletin.showErrorRes(R.string.error_generic)
            return
        }
        if (moods.isEmpty()) {
            showEmptyState()
            return
        }
        moodRecyclerViewAdapter.setItems(moods.mapTo(ArrayList()) { it.rawMeasurement })
        showContent()
    }
}
