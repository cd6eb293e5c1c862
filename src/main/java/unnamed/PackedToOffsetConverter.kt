/*
 * Reverses OffsetToPackedConverter by reinterpreting the high and low 32 bits as float x and y.
 */
package unnamed

object PackedToOffsetConverter : (PackedLongVector) -> Vector2 {
    override fun invoke(value: PackedLongVector): Vector2 {
        val packed = value.packedValue
        return Vector2(
            Float.fromBits((packed shr 32).toInt()),
            Float.fromBits((packed and 0xFFFFFFFFL).toInt())
        )
    }
}
