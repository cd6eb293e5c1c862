/*
 * Loads and shows one course's chapters, and builds the navigation into a chapter. The screen
 * collects the view model's state and shows a centred spinner until a course is present. It then
 * lists each chapter as a card whose click goes back to the view model's onChapterClicked.
 * CourseWebViewDirections packs a chapter URL and skip URLs into a Bundle for the
 * to_courseWebViewFragment action.
 */
package unnamed

import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDirections
import com.garvavia.diga.R
import com.garvavia.discover.courseOverview.CourseOverviewFragment

// The course overview (CourseOverviewFragment): its load, its way into a chapter and its screen.

/** The fragment component's injection of the course overview (FragmentComponentImpl). */
interface CourseOverviewComponent {
    fun injectFragment(fragment: CourseOverviewFragment)
}

/**
 * Adds nothing of its own: the result and any state change are those of fetchCourseSuspend.
 */
suspend fun loadCourseOverview(viewModel: CourseOverviewViewModel, courseId: String) = viewModel.fetchCourseSuspend(courseId)

/** A chapter in the course web view (CourseWebViewFragment's chapterUrl and skipUrls). */
data class CourseWebViewDirections(val chapterUrl: String?, val skipUrls: List<String>) : NavDirections {
    override val actionId: Int get() = R.id.to_courseWebViewFragment
    // Builds a new Bundle on each read. A null chapterUrl is stored as null, and skipUrls becomes
    // a String array, which is empty for an empty list.
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("chapterUrl", chapterUrl)
            putStringArray("skipUrls", skipUrls.toTypedArray())
        }
}

/** The course's chapters in order, each with its progress; a locked chapter is shown but can't be opened. */
@Composable
fun CourseOverviewScreen(viewModel: CourseOverviewViewModel) {
    // Reading value during composition makes the screen recompose whenever the collected state
    // changes.
    val uiState = viewModel.state.collectAsState().value
    val course = uiState.data.course
    // This is null when no owner is provided, and then the back button does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    ScaffoldLayout(topBar = { TopBar(course?.title.orEmpty(), navigationIcon = { BackButton({ backDispatcher?.onBackPressed() }) }) }) { padding ->
        UiStatusContent(status = uiState.status as? UiStatus ?: EmptyValues, onRetry = {}) {
            // With no course yet, a centred spinner shows. The labelled return leaves only this
            // content lambda, so the list below is not composed.
            if (course == null) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                return@UiStatusContent
            }
            // Scaffold padding comes first, then 16dp at each side. The 24dp vertical content
            // padding scrolls with the items, and cards are 8dp apart.
            LazyColumn(
                modifier = Modifier.padding(padding).padding(horizontal = 16.dp),
                contentPadding = PaddingValues(vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Chapter ids are the item keys, so they must be unique within a course, since
                // LazyColumn throws on a duplicate key. A locked chapter's card has clicking
                // disabled and never reaches onChapterClicked.
                items(course.chapters, key = { it.id }) { chapter ->
                    Card(
                        Modifier.fillMaxWidth().testTag(if (chapter.isLocked) "course_chapter_locked" else "course_chapter")
                            .clickable(enabled = !chapter.isLocked) { viewModel.onChapterClicked(chapter) },
                    ) {
                        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            // index counts from 1, so the first chapter passes 1 as the format
                            // argument.
                            Text(stringResource(R.string.course_chapter_number, chapter.index), style = MaterialTheme.typography.labelMedium)
                            Text(chapter.title, style = MaterialTheme.typography.titleMedium)
                            LinearProgressIndicator(progress = { chapter.progressPercent }, modifier = Modifier.fillMaxWidth())
                        }
                    }
                }
            }
        }
    }
}
