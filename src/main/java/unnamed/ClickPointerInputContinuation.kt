/*
 * Builds the press handler for a clickable node. It does nothing when the node is disabled or has
 * no interaction source, and otherwise passes the press to handlePressInteraction.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope

internal fun clickPointerInputPress(
    node: ClickableNode
): suspend PressGestureScope.(Offset) -> Unit = { offset ->
    if (node.enabled) {
        val interactionSource = node.interactionSource
        if (interactionSource != null) {
            val pressScope = this
            // coroutineScope lets the handler start child work and suspends until all of it
            // finishes.
            coroutineScope {
                handlePressInteraction(pressScope, offset, interactionSource, node)
            }
        }
    }
}
