/*
 * Splits a packed Long into x from the high 32 bits and y from the low 32 bits.
 */
package unnamed

object PackedToIntOffsetConverter : (IntOffsetValue) -> Vector2 {
    override fun invoke(packed: IntOffsetValue): Vector2 {
        val packedInt = packed.packedValue
        val x = packedInt.shr(32).toInt()
        // Reads the low word as a signed Int, so 0xFFFFFFFF gives -1.
        val y = packedInt.and(0xFFFFFFFFL).toInt()
        return Vector2(
            x.toFloat(),
            y.toFloat()
        )
    }
}
