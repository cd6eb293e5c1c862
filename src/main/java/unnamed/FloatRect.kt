/*
 * Immutable float rectangle with size, translation, overlap and intersection math; each operation
 * returns a new value.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import kotlin.math.max
import kotlin.math.min

internal data class FloatRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) {
    fun height() = bottom - top

    fun width() = right - left

    fun translate(xf: Float, yf: Float) = FloatRect(
        left + xf,
        top + yf,
        right + xf,
        bottom + yf
    )

    fun translateByOffset(offset: Offset) = FloatRect(
        left + offset.x,
        top + offset.y,
        right + offset.x,
        bottom + offset.y
    )

    /**
     * Edges that only touch do not overlap, because every test uses <=; e.g. right 10 against
     * other.left 10 gives false.
     */
    fun overlaps(other: FloatRect): Boolean =
        !((right <= other.left)
            || (other.right <= left)
            || (bottom <= other.top)
            || (other.bottom <= top))

    fun isEmpty() = left >= right || top >= bottom

    /**
     * Disjoint rectangles give an inverted result, e.g. (0,0,5,5) with (10,10,20,20) yields
     * (10,10,5,5), which isEmpty reports as empty.
     */
    fun intersect(other: FloatRect) =
        FloatRect(
            max(left, other.left),
            max(top, other.top),
            min(right, other.right),
            min(bottom, other.bottom)
        )

    fun center() = Offset(left + width() / 2f, top + height() / 2f)

    override fun toString() =
        "Rect.fromLTRB(" + formatDecimal(left) + ", " + formatDecimal(top) + ", " +
            formatDecimal(right) + ", " + formatDecimal(bottom) + ")"

    companion object {
        val ZERO = FloatRect(
            0f, 0f, 0f, 0f
        )
    }
}
