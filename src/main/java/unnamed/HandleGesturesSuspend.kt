/*
 * Opens a coroutine scope and hands it, with the receiver, to PointerEventSuspend.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope

internal suspend fun PointerInputScope.HandleGesturesSuspend(tooltipState: LoadingController) {
    coroutineScope {
        PointerEventSuspend(this@HandleGesturesSuspend, tooltipState)
    }
}
