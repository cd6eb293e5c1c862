package unnamed

/**
 * Defines a rounded rectangle with a [left], [top],
 * [right], and [bottom] edge. Each corner also has a
 * [topLeftRadius], [topRightRadius], [bottomRightRadius],
 * and [bottomLeftRadius] radius.
 *
 * @see getWidth
 * @see getHeight
 */
class RoundRect(
    /**
     * Left edge of rounded rect.
     */
    val left: Float,

    /**
     * Top edge of rounded rect.
     */
    val top: Float,

    /**
     * Right edge of rounded rect.
     */
    val right: Float,

    /**
     * Bottom edge of rounded rect.
     */
    val bottom: Float,

    /**
     * Radius of top-left corner.
     * This always is packed CornerRadius value.
     */
    val topLeftRadius: Long,

    /**
     * Radius of top-right corner. This is a packed CornerRadius value.
     */
    val topRightRadius: Long,

    /**
     * Radius of bottom-right corner. This is a packed CornerRadius value.
     */
    val bottomRightRadius: Long,

    /**
     * Radius of bottom-left corner. This is a packed CornerRadius value.
     */
    val bottomLeftRadius: Long
) {
    /**
     * Width of rect.
     */
    val getWidth get() = right - left

    /**
     * Height of rect.
     */
    val getHeight get() = bottom - top

    /**
     * Edges are compared with compareTo, so NaN equals NaN and 0f differs from -0f, which matches
     * Float.hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is RoundRect &&
            left.compareTo(other.left) == 0 &&
            top.compareTo(other.top) == 0 &&
            right.compareTo(other.right) == 0 &&
            bottom.compareTo(other.bottom) == 0 &&
            topLeftRadius.isSameValue(other.topLeftRadius) &&
            topRightRadius.isSameValue(other.topRightRadius) &&
            bottomRightRadius.isSameValue(other.bottomRightRadius) &&
            bottomLeftRadius.isSameValue(other.bottomLeftRadius)

    /**
     * Standard 31-multiplier hash over the edges, then the four packed radii, in declaration
     * order.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + topLeftRadius.hashCode()
        result = 31 * result + topRightRadius.hashCode()
        result = 31 * result + bottomRightRadius.hashCode()
        result = 31 * result + bottomLeftRadius.hashCode()
        return result
    }

    override fun toString(): String {
        // Edges print in left, top, right, bottom order, each through formatted.
        val rect = "${left.formatted}, ${top.formatted}, ${right.formatted}, ${bottom.formatted}"
        val tl = topLeftRadius
        val tr = topRightRadius
        val br = bottomRightRadius
        val bl = bottomLeftRadius
        // When all four corners share one radius, a single radius is printed instead of four.
        return if (tl.isSameValue(tr) && tr.isSameValue(br) && br.isSameValue(bl)) {
            // If that shared radius has equal x and y, only one number is printed.
            if (tl.getX == tl.getY) {
                "RoundRect(rect=$rect, radius=${tl.getX.formatted})"
            } else {
                "RoundRect(rect=$rect, x=${tl.getX.formatted}, y=${tl.getY.formatted})"
            }
        } else {
            "RoundRect(rect=$rect, topLeft=${tl.text}, topRight=${tr.text}, " +
                "bottomRight=${br.text}, bottomLeft=${bl.text})"
        }
    }

    companion object {
        private val Zero = cornerRadius(ZeroCornerRadius.getX, ZeroCornerRadius.getY)
    }
}
