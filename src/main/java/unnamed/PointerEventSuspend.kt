/*
 * Enters the pointer event scope and runs PressAwaitSuspend there, passing it the outer coroutine
 * scope so it can launch work.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.PointerEventSuspend(
    pointerInputScope: PointerInputScope,
    tooltipState: LoadingController,
) {
    val scope = this
    pointerInputScope.awaitPointerEventScope {
        PressAwaitSuspend(scope, tooltipState)
    }
}
