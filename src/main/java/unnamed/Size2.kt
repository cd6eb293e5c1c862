/*
 * Packs a width and height as two float bit patterns in one Long, width in the upper 32 bits and
 * height in the lower. One reserved value means unspecified: every accessor except toString throws
 * IllegalStateException on it, and toString prints Size.Unspecified.
 */
package unnamed

@YV0
@JvmInline
value class Size2(val packedValue: Long) {

    val width: Float
        get() {
            if (packedValue == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }
            // Float.fromBits reads the raw bits, so the stored float comes back unchanged.
            return Float.fromBits((packedValue shr 32).toInt())
        }

    val height: Float
        get() {
            if (packedValue == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }
            return Float.fromBits((packedValue and 0xffffffffL).toInt())
        }

    val minDimension: Float
        get() {
            if (packedValue == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }
            // Sign bits are cleared, so both halves are compared as absolute values
            return Math.min(
                Float.fromBits(((packedValue shr 32) and 0x7fffffffL).toInt()),
                Float.fromBits((packedValue and 0x7fffffffL).toInt())
            )
        }

    val isEmpty: Boolean
        get() {
            if (packedValue == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }
            // A negative half masks the value so that the size counts as empty
            val masked = packedValue and (((packedValue and 0x8000000080000000UL.toLong()) ushr 31) * -1).inv()
            return (masked and 0xffffffffL and (masked ushr 32)) == 0L
        }

    override fun toString(): String =
        if (packedValue != 9205357640488583168L) {
            "Size(" + formatFloat(width) + ", " + formatFloat(height) + ")"
        } else {
            "Size.Unspecified"
        }
}
