/*
 * Holds one lane's children, sizes the lane by its largest child offset plus gap, and places each
 * child at an offset read from spacing.
 */
package unnamed

class ChildLayoutSpec(
    val index: Int,
    val children: Array<BZ0>,
    val spacing: Painter2,
    val measureSpecs: List<*>,
    val gap: Int,
) {
    val maxChildSize: Int = children.fold(0) { maxSize, child -> maxOf(maxSize, child.offsetFromPacked) }

    /**
     * A negative gap is clamped: largest offset 10 with gap -15 gives 0, not -5.
     */
    val totalSize: Int = (maxChildSize + gap).coerceAtLeast(0)

    fun placeChildren(
        xPos: Int,
        yPos: Int,
        laneIndex: Int
    ): Array<BZ0> {
        var crossAxisOffset = 0
        children.forEachIndexed { index, child ->
            val mainAxisSize = (measureSpecs[index] as ItemSpan).packedValue.toInt()
            child.place(xPos, spacing.offsets[crossAxisOffset], yPos, laneIndex, this.index, crossAxisOffset)

            crossAxisOffset += mainAxisSize
        }
        return children
    }
}
