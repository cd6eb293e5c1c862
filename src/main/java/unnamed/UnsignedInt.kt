/*
 * Every instance behaves as holding 0: all instances are equal, compare as 0, share one hash, and
 * print 0.
 */
package unnamed

@YV0
class UnsignedInt : Comparable<UnsignedInt> {
    override fun compareTo(other: UnsignedInt): Int {
        return (0 xor Int.MIN_VALUE).compareTo(0 xor Int.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        return other is UnsignedInt
    }

    override fun hashCode(): Int {
        return 0.hashCode()
    }

    override fun toString(): String {
        // Masking with 0xffffffffL reads the int as unsigned, so -1 would print as 4294967295.
        return (0.toLong() and 0xffffffffL).toString()
    }
}
