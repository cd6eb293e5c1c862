/*
 * Draws a clickable chapter card: a Surface that reports its chapter id when clicked and wraps a
 * ChapterProgressCard showing the title, subtitle, enabled state, progress and completed count.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.height

@Composable
fun ChapterCard(
    title: String,
    subtitle: String?,
    enabled: Boolean,
    progress: Float,
    count: Int,
    chapterId: String,
    onChapterClicked: (String) -> Unit,
) {
    // The click handler captures chapterId, so the callback always receives this card's id rather
    // than anything from the click itself.
    Surface(
        onClick = { onChapterClicked(chapterId) },
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .testTag("chapter_card"),
        shape = MaterialTheme.shapes.medium
    ) {
        ChapterProgressCard(
            title = title,
            subtitle = subtitle,
            enabled = enabled,
            progress = progress,
            completedCount = count
        )
    }
}
