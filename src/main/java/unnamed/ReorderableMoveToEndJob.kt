/*
 * Moves the dragging item to the end using the last dragged item, and does nothing when that item
 * is null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.reorderableMoveToEndJob(
    lastDraggedItem: DragItemInfo<Any?>?,
    state: ReorderState<Any?>,
    item: DragItemInfo<Any?>,
) {
    if (lastDraggedItem != null) {
        state.moveDraggingItemToEnd(item, lastDraggedItem)
    }
}
