/*
 * Builds the course screen. CourseContent wraps a top-bar scaffold in AppTheme, using the course
 * title and the current top-bar insets. CourseChapterList puts chapter content in a lazy column
 * spaced 8 dp apart. The list pads itself from the current content insets.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun CourseChapterList(
    modifier: Modifier,
    course: Course,
    onChapterClicked: (String) -> Unit,
) {
    // The list's content padding combines the content insets with FixedInsets of 16 horizontal and
    // 24 vertical, in left, top, right, bottom order.
    val vertical = 24f
    val horizontal = 16f
    LazyColumn(
        modifier = androidx.compose.ui.c.a(modifier, InsetsPadding(InsetsHolder.current().contentInsets)),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = InsetsPaddingValues(
            CombinedInsets(InsetsHolder.current().contentInsets, FixedInsets(horizontal, vertical, horizontal, vertical)),
            LocalDensity.current,
        ),
        content = remember(onChapterClicked, course) { ChapterListContent(course, 0, onChapterClicked) },
    )
}

@Composable
fun CourseContent(
    viewState: ScreenState<CourseViewState>,
    onBackPressed: () -> Unit,
    onChapterClicked: (String) -> Unit,
) {
    AppTheme {
        val state = viewState
        // A course that is still null gives an empty title, and the scaffold is still shown.
        val title = state.value.course?.title ?: ""
        TopBarScaffold(title, null, false, null, 0, InsetsHolder.current().topBarInsets, onBackPressed, null, null, null, CourseChaptersContent(state, onChapterClicked))
    }
}
