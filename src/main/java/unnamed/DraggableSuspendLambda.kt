package unnamed

import kotlinx.coroutines.CoroutineScope

/** Coroutine block started by the draggable modifier; it holds the drag state and completes at once. */
@Suppress("UNUSED_PARAMETER")
internal fun draggableSuspendLambda(state: DragHandleState): suspend CoroutineScope.() -> Unit = {
}
