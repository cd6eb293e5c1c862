/*
 * Draws a title as text with a custom semantics label, and the label is rebuilt only when the
 * title changes.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class TitleComposable(private val title: String) {
    @Composable
    operator fun invoke() {
        val customSemanticLabel = remember(title) { SemanticsLabelSetter(title) }
        Text(
            text = title,
            modifier = withSemantics(customSemanticLabel, Modifier, false),
        )
    }
}
