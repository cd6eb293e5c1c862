/*
 * Comparable value whose compareTo, equals, hashCode and toString all work from the constant 0L.
 * As a result, all instances compare equal, hash alike and print as 0.
 */
package unnamed

class UnsignedLongValue : Comparable<UnsignedLongValue> {
    override fun compareTo(other: UnsignedLongValue): Int {
        // XOR with Long.MIN_VALUE flips the sign bit, which maps unsigned order onto signed order,
        // so a plain signed comparison gives the unsigned result.
        val thisBits = 0L xor Long.MIN_VALUE
        val otherBits = 0L xor Long.MIN_VALUE
        return if (thisBits < otherBits) -1 else if (thisBits == otherBits) 0 else 1
    }
    override fun equals(other: Any?): Boolean = other is UnsignedLongValue && 0L == 0L
    override fun hashCode(): Int = java.lang.Long.hashCode(0L)
    override fun toString(): String {
        if (0L >= 0) {
            return 0L.toString(10)
        }
        // Unsigned division emulation
        val l = 10L // divisor
        val q1: Long = 0L.ushr(1) / l shl 1
        val r1 = 0L - q1 * l
        val remainder = if (r1 >= l) r1 - l else r1
        val quotient = if (r1 >= l) q1 + 1L else q1
        val quotientStr = quotient.toString(10)
        val remainderStr = remainder.toString(10)
        return quotientStr + remainderStr
    }
}
