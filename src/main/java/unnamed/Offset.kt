/*
 * Packs a 2D offset into one Long, with the x float bits in the high 32 bits and the y float bits
 * in the low 32. The companion functions take that raw Long, unpack it with getX and getY, do the
 * arithmetic in Float and repack the result into a new Offset. formatOffset prints a fixed
 * Unspecified text whenever isSpecified is false.
 */
package unnamed

import kotlin.math.sqrt

@StableMarker
@JvmInline
value class Offset(val packedValue: Long) {

    override fun toString(): String = formatOffset(packedValue)

    companion object {
        // An omitted x or y keeps the coordinate already stored in v.
        fun copy(
            v: Long,
            x: Float = getX(v),
            y: Float = getY(v)
        ): Offset = Offset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))

        // A zero operand gives infinite or NaN coordinates, not an exception.
        inline fun div(operand: Float, v: Long): Offset {
            val x = getX(v) / operand
            val y = getY(v) / operand
            return Offset((y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32))
        }

        // This compares raw bits, so 0f and -0f differ, while NaNs with identical bits are equal.
        inline fun areEqual(lhs: Long, rhs: Long): Boolean = lhs == rhs

        inline fun getDistance(v: Long): Float {
            val x = getX(v)
            val y = getY(v)
            // The Euclidean length of the offset, for example (3, 4) gives 5.
            return sqrt(y * y + x * x)
        }

        inline fun getX(v: Long): Float = Float.fromBits((v shr 32).toInt())

        inline fun getY(v: Long): Float = Float.fromBits((v and 0xffffffffL).toInt())

        // Branch-free check of both packed coordinates against the NaN bit pattern range
        inline fun isFinite(v: Long): Boolean {
            // Clearing each half's sign bit makes the test act on magnitudes, so negative
            // coordinates are judged like positive ones.
            val magnitudes = v and 0x7fffffff7fffffffL
            return (magnitudes.inv() and (magnitudes - 9187343246269874177L) and -9223372034707292160L) ==
                    -9223372034707292160L
        }

        fun minus(v: Long, other: Long): Offset {
            val x = getX(v) - getX(other)
            val y = getY(v) - getY(other)
            return Offset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
        }

        fun plus(v: Long, other: Long): Offset {
            val x = getX(other) + getX(v)
            val y = getY(other) + getY(v)
            return Offset((y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32))
        }

        fun times(factor: Float, v: Long): Offset {
            val x = getX(v) * factor
            val y = getY(v) * factor
            return Offset((y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32))
        }

        fun formatOffset(v: Long): String = if (isSpecified(v)) {
            "Offset(${getX(v).formatted()}, ${getY(v).formatted()})"
        } else {
            "Offset.Unspecified"
        }
    }
}
