/*
 * Names three text positions: the cursor and the selection's two ends.
 */
package unnamed

enum class SelectionPosition {
    Cursor,
    SelectionStart,
    SelectionEnd
}
