/*
 * Finds the on-screen box for a text offset and asks the handler to scroll that box into view.
 */
package unnamed

internal class CoreTextFocusCollector(
    private val focusHandler: BringIntoViewHandler,
    private val textLayout: Callback,
    private val selectionState: TextFieldState,
    private val focusRequester: TextSelectionTracker,
    private val focusSource: IntTransform,
) {
    suspend fun collect() {
        val textFieldValue = selectionState.textFieldValue
        val layoutResult = focusRequester.textLayout
        val anchorOffset = textLayout.offset
        // The anchor offset passes through SelectionRange.max and then the inverse of focusSource.
        // The result is compared with the layout's text length and used as a layout offset.
        val skipCount = focusSource.applyInverse(SelectionRange.max(anchorOffset))
        // For text of length 5, offset 3 uses box 3 and offset 5 uses box 4, so a caret at the end
        // stays visible. Only offset 0 in empty text reaches the fallback box.
        val rect = if (skipCount < layoutResult.layoutInput.text.text.length) {
            layoutResult.boundingBox(skipCount)
        } else if (skipCount != 0) {
            layoutResult.boundingBox(skipCount - 1)
        } else {
            // Without text, use a one pixel wide box as tall as a default line.
            Rect3(
                0f,
                0f,
                1f,
                DefaultTextColors.defaultTextSize(
                    textFieldValue.style,
                    textFieldValue.density,
                    textFieldValue.fontResolver,
                ).toInt().toFloat(),
            )
        }

        focusHandler.bringIntoView(rect)
    }
}
