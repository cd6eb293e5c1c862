/*
 * Turns course overview events into navigation through the fragment's navigator. Back goes back,
 * and OpenChapter opens the course web view with the chapter URL and its skip URLs as an array.
 */
package unnamed

import com.garvavia.discover.courseOverview.CourseOverviewFragment
import kotlinx.coroutines.flow.FlowCollector

class CourseOverviewEventHandler(
    private val fragment: CourseOverviewFragment
) : FlowCollector<CourseOverviewEvent> {
    override suspend fun emit(value: CourseOverviewEvent) {
        // Read from the fragment on each event rather than captured at construction.
        val navigator = fragment.navigator
        when (value) {
            is CourseOverviewEvent.Back -> navigator.delegate.navigateBack()
            is CourseOverviewEvent.OpenChapter -> navigator.delegate.navigate(
                CourseWebViewDirections(
                    value.chapterUrl, value.skipUrls.toTypedArray()
                )
            )
        }
    }
}
