/*
 * Wraps content in a ContextMenuBox whose controller and dismiss state are remembered across
 * recompositions and whose menu is built from holder.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun Content(holder: EditorInfoHolder, content: @Composable () -> Unit) {
    val state = remember { ContextMenuController(0) }
    val onDismiss = remember { ContentState(0, state) }

    ContextMenuBox(
        state,
        onDismiss,
        ContextMenuBuilder(holder, 1, state),
        null,
        holder.isEditable(),
        content
    )
}
