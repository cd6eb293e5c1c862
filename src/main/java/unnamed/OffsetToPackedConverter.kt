/*
 * Packs a Vector2 into one Long: x's float bits go high and y's bits go low. The mask stops sign
 * extension from overwriting x.
 */
package unnamed

object OffsetToPackedConverter : (Vector2) -> PackedLongVector {
    override fun invoke(value: Vector2): PackedLongVector =
        PackedLongVector(
            (value.y.toRawBits().toLong() and 0xFFFFFFFFL) or (value.x.toRawBits().toLong() shl 32)
        )
}
