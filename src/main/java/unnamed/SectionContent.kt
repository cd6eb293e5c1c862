/*
 * A composable function object that captures a section and its layout arguments, and when invoked
 * passes all of them to section.Content.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SectionContent(
    val section: Section,
    val modifier: Modifier.Companion,
    val width: Float,
    val height: Float,
    val style: SectionStyle,
    val color: Long
) {
    @Composable
    operator fun invoke() {
        section.Content(modifier, width, height, style, color)
    }
}
