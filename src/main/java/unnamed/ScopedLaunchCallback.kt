/*
 * Pointer callback that launches a TouchControllerWorker in the drag scope for each event and
 * then, without waiting for it, forwards the event to initialValue.
 */
package unnamed

import kotlinx.coroutines.launch

class ScopedLaunchCallback(
    private val viewModelScope: DragCoroutineScope,
    private val initialValue: (PointerOffset) -> Unit,
    private val scrollableState: ReorderableDragModifier_Kt,
    private val flowOfLists: ValueState<PointerOffset>,
    private val leftOnLeft: ValueState<ItemSize>,
) : (PointerOffset) -> Unit {
    override fun invoke(event: PointerOffset) {
        this.viewModelScope.launch(
            block = TouchControllerWorker(
                scrollableState, flowOfLists, leftOnLeft,
            ),
        )
        val newEvent = event
        initialValue(newEvent)
    }
}
