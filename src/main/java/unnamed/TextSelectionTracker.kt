/*
 * Positions are packed Offset values. Clamping and hit-testing take a point in selectionEnd's
 * coordinates, map it into selectionStart's coordinates, and query the layout's lines there. While
 * either coordinate object is null or detached, the conversions return the point unchanged.
 */
package unnamed

/**
 * Translates positions between two layout coordinates and hit-tests them against the text layout.
 */
class TextSelectionTracker(
    val textLayout: TextLayoutInput,
    var selectionEnd: LayoutCoordinates?
) {
    var selectionStart: LayoutCoordinates? = null

    /**
     * The bounds are selectionStart's box in selectionEnd's space; when selectionStart is detached
     * they are Rect.Zero, and every point clamps to (0, 0). For example, with left 10 and right
     * 100, x 150 becomes 100.
     */
    fun clampedOffset(position: Long): Long {
        val selectionStart = selectionStart
        val bounds = if (selectionStart?.isAttached != true) {
            Rect.Zero
        } else {
            selectionEnd?.localBoundingBoxOf(selectionStart, clipBounds = true) ?: Rect.Zero
        }

        val x = Offset(position).x
        val clampedX = if (x < bounds.left) bounds.left else if (x > bounds.right) bounds.right else x
        val y = Offset(position).y
        val clampedY = if (y < bounds.top) bounds.top else if (y > bounds.bottom) bounds.bottom else y

        return Offset(clampedX, clampedY).packedValue
    }

    /**
     * Returns lines.lineFor of the converted point; clamping happens only when fixToBounds is
     * true.
     */
    fun getCharIndex(fixToBounds: Boolean, position: Long): Int {
        val destinationSpace = if (fixToBounds) clampedOffset(position) else position
        val localSpace = toSelectionSpace(destinationSpace)
        return textLayout.lines.lineFor(localSpace)
    }

    /**
     * Always clamps first, then tests whether x lies between the left and right edges of the line
     * found at that height.
     */
    fun isWithinLine(position: Long): Boolean {
        val destinationSpace = clampedOffset(position)
        val localSpace = toSelectionSpace(destinationSpace)
        val line = textLayout.lines.lineForVertical(Offset(localSpace).y)
        return Offset(localSpace).x >= textLayout.lineLeft(line) &&
                Offset(localSpace).x <= textLayout.lineRight(line)
    }

    fun toSelectionSpace(position: Long) =
        selectionStart?.takeIf { it.isAttached }?.let { localStart ->
            selectionEnd?.takeIf { it.isAttached }?.let {
                localStart.localPositionOf(
                    sourceCoordinates = it, relativeToSource = position
                )
            }
        } ?: position

    /**
     * Maps the other way from toSelectionSpace, out of selectionStart's space and into
     * selectionEnd's space.
     */
    fun toRootSpace(position: Long) =
        selectionStart?.takeIf { it.isAttached }?.let { localStart ->
            selectionEnd?.takeIf { it.isAttached }?.let { global ->
                global.localPositionOf(
                    sourceCoordinates = localStart, relativeToSource = position
                )
            }
        } ?: position
}
