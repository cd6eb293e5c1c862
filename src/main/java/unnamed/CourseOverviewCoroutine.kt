package unnamed

import com.garvavia.discover.courseOverview.CourseOverviewFragment

/**
 * Lets the fragment observe the loading state of the given view model.
 */
class CourseOverviewCoroutine(
    private val fragment: CourseOverviewFragment,
    private val viewModel: CourseOverviewViewModel
) {

    /**
     * Hands the view model's loadingState to the fragment for observing.
     */
    suspend fun run() {
        fragment.observeOverview(viewModel.loadingState)
    }
}
