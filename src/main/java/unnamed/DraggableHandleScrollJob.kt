package unnamed

import kotlinx.coroutines.CoroutineScope

// Hands the centre of the handle, relative to the item's position, to the reorder state.
private suspend fun CoroutineScope.draggableHandleScrollJob(
    itemScope: ReorderableCollectionItemScopeImpl,
    dragOffsetState: MutableState<Offset>,
    containerSizeState: MutableState<IntSize>,
) {
    val offset = dragOffsetState.value - itemScope.c_3.b()
    // Shifts the offset by half the container size, e.g. width 40 and height 20 add (20, 10).
    val containerOffset = offset.copy(
        x = offset.x + containerSizeState.value.width / 2f,
        y = offset.y + containerSizeState.value.height / 2f,
    )
    itemScope.a_4.g(itemScope.b, containerOffset)
}
