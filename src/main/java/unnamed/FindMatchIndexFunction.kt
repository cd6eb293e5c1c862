/*
 * Builds a command from the selection end up to the next boundary that findNextBoundary reports,
 * or null when it returns -1.
 */
package unnamed

object FindMatchIndexFunction : (TextFieldState) -> DeleteSurroundingTextCommand? {
    override fun invoke(field: TextFieldState): DeleteSurroundingTextCommand? {
        val text = field.originalText.text
        val selectionFigured = field.selection.end
        val cursorIndex = selectionFigured
        val index = findNextBoundary(cursorIndex, text)

        return if (index != -1) {
            // First argument 0, second the distance from cursor to boundary: cursor 3 and boundary
            // 7 give (0, 4).
            DeleteSurroundingTextCommand(0, index - cursorIndex)
        } else {
            null
        }
    }
}
