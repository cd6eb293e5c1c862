/*
 * Handles an offset in a text field. It first dismisses through onFocusLost when unfocused, or
 * through the edit command when focused. Then, if the field is focused and enabled, it places a
 * collapsed cursor at that character, or passes the offset to onSelectAll while in selection mode.
 */
package unnamed

class SelectionCursorHandler(
    private val state: TextFieldState,
    private val onFocusLost: DismissCallback,
    private val enabled: Boolean,
    private val onSelectAll: SelectionController,
    private val offsetMapper: IntTransform,
) : ((Offset) -> Unit) {
    override fun invoke(offset: Offset) {
        if (!state.isFocused) onFocusLost.dismiss() else state.onEditCommand?.onDismiss()
        if (state.isFocused && enabled) {
            if (state.handleState != SelectionMode.Selection) {
                state.layoutResult?.let { layoutResult ->
                    val intOffset = layoutResult.getCharIndex(true, offset)
                    // The layout's character index is mapped forward through offsetMapper before
                    // becoming the collapsed selection at i.
                    val i = offsetMapper.applyForward(intOffset)
                    state.selectionCallback(state.editProcessor.value.copy(selection = TextRange(i, i)))
                    // Cursor mode is entered only when the text is not empty.
                    if (state.textDelegate.text.text.isNotEmpty()) {
                        state.handleState = SelectionMode.Cursor
                    }
                }
            } else {
                onSelectAll.onSelectAll(offset)
            }
        }
    }
}
