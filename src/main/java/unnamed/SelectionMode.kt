/*
 * Three modes in ordinal order: None, Selection, then Cursor.
 */
package unnamed

enum class SelectionMode {
    None,
    Selection,
    Cursor;
}
