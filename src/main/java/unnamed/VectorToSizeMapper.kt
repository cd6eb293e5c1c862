/*
 * Packs a Vector2's two floats back into a SizeValue, the reverse of SizeToVectorMapper.
 */
package unnamed

object VectorToSizeMapper :
    Lambda<SizeValue>(
        1,
    ),
    Function1<Vector2, SizeValue> {
    override fun invoke(vector: Vector2): SizeValue = SizeValue(packFloats(vector.v1, vector.v2))
}
