/*
 * Runs one press gesture for a PressNode: the possibly delayed press is emitted in a child job
 * while this waits for release or cancel. If the finger lifts while the delay is pending, that job
 * is cancelled and press plus release are emitted together, so a quick tap still shows.
 * pendingPress is cleared at the end.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class PressHandlerCoroutine(
    private val source: PressGestureScope,
    private val pressPoint: Offset,
    private val interactionFlow: MutableInteractionSource,
    private val node: PressNode,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val delayJob = scope.launch {
            DelayJobCoroutine(
                node,
                pressPoint,
                interactionFlow
            )()
        }
        // True when the pointer is released, false when the gesture is cancelled.
        val released = source.tryAwaitRelease()
        if (delayJob.isActive) {
            // Joining ensures the delay job cannot emit a press after this point.
            delayJob.cancelAndJoin()
            // Released before the delayed press was emitted: emit press and release at once
            if (released) {
                val press = PressInteraction.Press(pressPoint)
                val release = PressInteraction.Release(press)
                interactionFlow.emit(press)
                interactionFlow.emit(release)
            }
        } else {
            // The delay job finished, so any stored press is closed with Release or, on cancel,
            // Cancel.
            node.pendingPress?.let { interactionFlow.emit(if (released) PressInteraction.Release(it) else PressInteraction.Cancel(it)) }
        }
        node.pendingPress = null
    }
}
