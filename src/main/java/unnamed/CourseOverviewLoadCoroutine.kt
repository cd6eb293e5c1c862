/*
 * Starts observing courses, passing the state's error state in as the page error state.
 */
package unnamed

import com.garvavia.discover.courseOverview.CourseOverviewFragment

suspend fun CourseOverviewFragment.observeCourses(appState: CourseOverviewState) {
    observeCourses(pageErrorState = appState.errorState)
}
