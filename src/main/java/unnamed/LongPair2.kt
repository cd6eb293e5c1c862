/*
 * Adds componentwise copy, plus and minus, each splitting the Long into its Int halves and packing
 * the result again.
 */
package unnamed

/**
 * Two Ints packed into one Long: the first in the high 32 bits, the second in the low 32 bits.
 */
@JvmInline
value class LongPair(val packedValue: Long) {

    /**
     * Masking second to 32 bits stops its sign extension from overwriting first; first 1 and
     * second -1 pack to 0x00000001FFFFFFFF.
     */
    fun copy(
        first: Int = (packedValue shr 32).toInt(),
        second: Int = (packedValue and 0xFFFFFFFFL).toInt(),
    ): LongPair = LongPair((second.toLong() and 0xFFFFFFFFL) or (first.toLong() shl 32))

    /**
     * Each half is subtracted as an Int, so it wraps on overflow without borrowing from the other
     * half: (0, 0) minus (0, 1) gives (0, -1).
     */
    operator fun minus(other: LongPair): LongPair = LongPair(
        (((packedValue shr 32).toInt() - (other.packedValue shr 32).toInt()).toLong() shl 32) or
            (((packedValue and 0xFFFFFFFFL).toInt() - (other.packedValue and 0xFFFFFFFFL).toInt()).toLong() and
                0xFFFFFFFFL)
    )

    /**
     * Uses the same per-half arithmetic as minus, so Int.MAX_VALUE plus 1 in either half wraps to
     * Int.MIN_VALUE.
     */
    operator fun plus(other: LongPair): LongPair = LongPair(
        (((packedValue shr 32).toInt() + (other.packedValue shr 32).toInt()).toLong() shl 32) or
            (((packedValue and 0xFFFFFFFFL).toInt() + (other.packedValue and 0xFFFFFFFFL).toInt()).toLong() and
                0xFFFFFFFFL)
    )

    override fun toString(): String =
        "(${(packedValue shr 32).toInt()}, ${(packedValue and 0xFFFFFFFFL).toInt()})"

    companion object
}
