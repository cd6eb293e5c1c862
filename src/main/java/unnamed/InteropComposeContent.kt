/*
 * Shows a selection dialog through SingletonPolicy with text, items and maxLines, passing two
 * wrappers that bind composeView to callbacks and to onAction.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView

class InteropComposeContent(
    val text: String,
    val items: List<String>,
    val maxLines: Int,
    val composeView: ComposeView,
    val callbacks: MultiTaskAction,
    val onAction: ActionHandler2
) {
    @Composable
    fun Content() {
        // remember keeps each wrapper across recompositions and rebuilds it only when one of its
        // keys changes.
        val onAttachedToWindowAction = remember(composeView, callbacks) { ComposeViewCallback(composeView, 1, callbacks) }
        val onDetachedFromWindowAction = remember(composeView, onAction) { ComposeViewAction(composeView, 1, onAction) }
        SingletonPolicy.showSelectionDialog(this.text, this.items, this.maxLines, onAttachedToWindowAction, onDetachedFromWindowAction)
    }
}
