/*
 * Moves a text field's cursor as its handle is dragged, working on the shared EditorInfoHolder
 * state. onStart records the point just above the handle as the drag start, resets the accumulated
 * distance and marks the cursor handle as dragged. onDrag adds each delta to that start, maps the
 * point to a text offset and sends a collapsed selection through onValueChange. stopSelection and
 * cancelSelection clear the dragged handle and position.
 */
package unnamed

class SelectionDragListener(
    val selectionState: EditorInfoHolder
) : SelectionDragObserver {

    override fun onDown() {
    }

    override fun onStart(startPoint: Long) {
        val state = this.selectionState
        val handlePosition = state.handlePosition(true)
        val defaultOffset = SelectionMetrics.defaultOffset
        // one pixel above the handle position
        val start = Logger4.packOffset(PackedOffset.x(handlePosition), PackedOffset.y(handlePosition) - 1f)
        val fieldState = state.fieldState
        if (fieldState != null) {
            val layoutResult = fieldState.layoutResult()
            if (layoutResult != null) {
                // The start point is converted to decoration-box coordinates, and every later drag
                // position is built from it.
                val offset = layoutResult.toDecorationOffset(start)
                state.dragBeginPosition = offset
                state.currentDragPositionState.setValue(PackedOffset(offset))
                // Resetting the distance makes the first onDrag measure from this start.
                state.dragTotalDistance = 0L
                state.draggingHandle.setValue(SelectionHandle.Cursor)
                state.updateFloatingToolbar(false)
            }
        }
    }

    override fun onDrag(delta: Long) {
        val state = this.selectionState
        state.dragTotalDistance = PackedOffset.plus(state.dragTotalDistance, delta)
        val fieldState = state.fieldState
        if (fieldState != null) {
            val layoutResult = fieldState.layoutResult()
            if (layoutResult != null) {
                val position = PackedOffset.plus(state.dragBeginPosition, state.dragTotalDistance)
                state.currentDragPositionState.setValue(PackedOffset(position))
                val offsetMapping = state.offsetMapping
                val dragPosition = state.currentDragPosition()
                // The layout offset at the drag point is mapped back to an offset in the original
                // text before it becomes the cursor.
                val offset = offsetMapping.transformedToOriginal(layoutResult.offsetForPosition(true, dragPosition!!.packed))
                val newSelection = TextRanges.of(offset, offset)
                // Nothing is sent and no haptic fires while the drag stays on the current cursor
                // offset.
                if (!TextRangeValue.areEqual(newSelection, state.currentValue().selection)) {
                    val currentFieldState = state.fieldState
                    // Haptic feedback fires when there is no field state or the field is in touch
                    // mode.
                    if (currentFieldState == null || (currentFieldState.touchModeState.getValue() as Boolean)) {
                        val haptics = state.haptics
                        if (haptics != null) {
                            haptics.perform(9)
                        }
                    }
                    (state.onValueChange as ResultCallback).invoke(EditorInfoHolder.createValue(state.currentValue().text, newSelection))
                }
            }
        }
    }

    override fun onCancel() {
    }

    override fun stopSelection() {
        this.selectionState.draggingHandle.setValue(null)
        this.selectionState.currentDragPositionState.setValue(null)
    }

    override fun cancelSelection() {
        this.selectionState.draggingHandle.setValue(null)
        this.selectionState.currentDragPositionState.setValue(null)
    }
}
