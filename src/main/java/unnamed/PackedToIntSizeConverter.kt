/*
 * Unpacks a size: width from the high 32 bits and height from the low 32 bits, both as floats.
 */
package unnamed

object PackedToIntSizeConverter : (IntSizeValue) -> Vector2 {
    override fun invoke(packed: IntSizeValue): Vector2 {
        val packedInt = packed.packedValue
        val x = packedInt.shr(32).toInt()
        val y = packedInt.and(0xFFFFFFFFL).toInt()
        return Vector2(
            x.toFloat(),
            y.toFloat()
        )
    }

}
