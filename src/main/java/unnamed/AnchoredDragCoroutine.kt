/*
 * Launches a settle of the draggable state at the given velocity, without waiting for it to
 * finish.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun <T> AnchoredDragCoroutine(draggableState: AnchoredDraggableState<T>): suspend CoroutineScope.(Float) -> Unit =
    { velocity ->
        launch {
            draggableState.settle(velocity)
        }
    }
