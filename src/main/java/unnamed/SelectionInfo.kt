/*
 * Holds a selection's start and end offsets, the previous offset and the text layout.
 * selectionForOffset and toString each look up the text direction at an offset through
 * TextDirections.directionAt.
 */
package unnamed

class SelectionInfo(
    val start: Int,
    val end: Int,
    val prevOffset: Int,
    val text: LayoutResult,
) {
    fun selectionForOffset(offset: Int): Selection.Anchor =
        Selection.Anchor(
            TextDirections.directionAt(text, offset),
            offset,
            1L
        )

    override fun toString() = "SelectionInfo(id=1" +
        ", range=(" +
        "$start" +
        '-' +
        "${TextDirections.directionAt(text, start)}" +
        ',' +
        "$end" +
        '-' +
        "${TextDirections.directionAt(text, end)}" +
        "), prevOffset=" +
        prevOffset +
        ')'
}
