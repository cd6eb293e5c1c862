/*
 * Drives dragging of one selection handle, start or end according to isStartHandle, by writing to
 * shared TextFieldState. onStart records which handle moves, turns the handle offset into a
 * decoration position used as the drag origin, and resets the accumulated offset; onDrag adds each
 * delta to that origin, publishes dragPosition and updates the selection; onDown and onStop clear
 * the handle and the position. onDrag relies on dragBeginPosition and accumulatedDragOffset set by
 * onStart.
 */
package unnamed

class SelectionDragHandler(
    private val state: TextFieldState,
    private val isStartHandle: Boolean,
) : SelectionDragListener {
    override fun onPress(point: Offset) {}

    override fun onDown() {
        state.selectionVisible.value = null
        state.dragPosition.value = null
        state.setCursorPosition(true)
    }

    override fun onStart() {
        state.selectionVisible.value =
            if (isStartHandle) SelectionPosition.SelectionStart
            else SelectionPosition.SelectionEnd
        state.run {
            val handleOffset = getSelectionOffset(isStartHandle)

            // The point used is the handle offset moved up by 1, so a handle at (40, 100) gives
            // (40, 99).
            val selectionPosition = handleOffset.run {
                val diameter = HandleDefaults.HandleDiameter
                Size3.offsetOf(
                    x = x,
                    y = y - 1f
                )
            }

            // With no layout result, onStart returns after marking the handle, leaving the drag
            // origin and read-only state as they were.
            val layoutResult = focusManager?.layoutResult ?: return
            dragBeginPosition = layoutResult.toDecorationPosition(selectionPosition)
            dragPosition.value = dragBeginPosition

            accumulatedDragOffset = Offset.Zero
            previousRawDragOffset = -1

            focusManager?.readOnlyState?.value = true
            setCursorPosition(false)
        }
    }

    override fun onDrag(delta: Offset) {
        state.accumulatedDragOffset += delta
        // The position is origin plus all deltas so far: origin (10, 20) after deltas (3, 0) and
        // (2, 5) gives (15, 25).
        val dragOffset = state.dragBeginPosition + state.accumulatedDragOffset
        state.dragPosition.value = dragOffset

        val value = state.sourceText()
        val currentPosition = state.currentOffset()!!
        state.updateSelection(
            sourceText = value,
            src = currentPosition,
            silent = false,
            isStartHandle = isStartHandle,
            adjustment = SelectionAdjustment.Character,
            allowPhraseSelection = true
        )
        state.setCursorPosition(false)
    }

    override fun onStop() {
        state.selectionVisible.value = null
        state.dragPosition.value = null
        state.setCursorPosition(true)
    }

    override fun onCancel() {}
}
