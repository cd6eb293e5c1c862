/*
 * Emits a press interaction for a PressNode. It delays the press by the tap indication timeout
 * when the node sits inside an enabled scrollable container, or under a View parent asking to
 * delay children's pressed state. The press it emits is stored in node.pendingPress so the release
 * handling can close it.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.requireView
import androidx.compose.ui.node.traverseAncestors
import kotlinx.coroutines.delay

class DelayJobCoroutine(
    private val node: PressNode,
    private val pressPoint: Offset,
    private val interactionFlow: MutableInteractionSource,
) {
    suspend operator fun invoke() {
        var hasScrollableContainer = false
        // Returning false stops the traversal, so it ends at the first enabled scrollable
        // ancestor.
        node.traverseAncestors(ScrollableContainer.TraverseKey) {
            hasScrollableContainer = hasScrollableContainer || (it as ScrollableContainer).enabled
            !hasScrollableContainer
        }
        var delayPress = hasScrollableContainer
        if (!delayPress) {
            // Views hosting the composition may ask to delay their children's pressed state
            var parent = node.requireView().parent
            // Walks up until a parent is not a ViewGroup, such as the view root or null.
            while (parent is ViewGroup) {
                if (parent.shouldDelayChildPressedState()) {
                    delayPress = true
                    break
                }
                parent = parent.parent
            }
        }
        if (delayPress) {
            delay(PressTimeouts.tapIndicationDelay)
        }
        val press = PressInteraction.Press(pressPoint)
        interactionFlow.emit(press)
        // Set only after emitting; if the job is cancelled during the delay, nothing is emitted
        // and pendingPress stays as it was.
        node.pendingPress = press
    }
}
