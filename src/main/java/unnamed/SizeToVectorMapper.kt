/*
 * Unpacks a SizeValue into a two-float Vector2 for the converter in SpecConstants, mapping
 * unspecified sizes to the NaN vector instead of reading their packed bits.
 */
package unnamed

object SizeToVectorMapper :
    Lambda<Vector2>(
        1,
    ),
    Function1<SizeValue, Vector2> {
    override fun invoke(it: SizeValue): Vector2 {
        val packedValue = it.packedValue
        if (!isSpecified(packedValue)) return SpecConstants.UnspecifiedSize
        return Vector2(SizeValue.getX(packedValue), SizeValue.getY(packedValue))
    }
}
