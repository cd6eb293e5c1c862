/*
 * Packs a corner's horizontal and vertical radii into one Long: the high 32 bits hold x's float
 * bits and the low 32 bits hold y's.
 */
package unnamed

import androidx.compose.runtime.Immutable

@Immutable
@JvmInline
value class CornerRadius(val value: Long) {

    val x: Float
        get() = Float.fromBits((value shr 32).toInt())

    val y: Float
        get() = Float.fromBits((value and 0xffffffffL).toInt())

    override fun toString(): String {
        // Equal radii print as circular with one value.
        return if (x == y) {
            "CornerRadius.circular(${x.toStringAsFixed()})"
        } else {
            "CornerRadius.elliptical(${x.toStringAsFixed()}, " +
                    "${y.toStringAsFixed()})"
        }
    }

    companion object {
        val Zero: CornerRadius = CornerRadius(0f, 0f)
    }
}
