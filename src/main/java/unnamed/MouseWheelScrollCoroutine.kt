/*
 * Scrolls by delta inside a scroll session run at UserInput mutation priority.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollableNode

suspend fun ScrollableNode.processMouseWheelEvent(
    delta: Long
) {
    P.scroll(MutatePriority.UserInput) {
        scrollBy(delta)
    }
}
