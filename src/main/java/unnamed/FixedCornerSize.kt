/*
 * A corner radius fixed in dp. It ignores the shape's size and turns the stored value into pixels
 * through the given density.
 */
package unnamed

class FixedCornerSize(val size: Float) : CornerSize {
    override fun calculateCornerSize(shapeSize: Long, density: Density): Float {
        return density.dpToPx(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedCornerSize) return false

        return Dp.areEqual(size, other.size)
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $size.dp)"
    }
}
