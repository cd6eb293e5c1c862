/*
 * Shared size-animation values: a NaN vector for unspecified sizes, the SizeValue-Vector2
 * converter, and a 0.01-per-axis threshold wrapped into DefaultSpring.
 */
package unnamed

object SpecConstants {
    val UnspecifiedSize = Vector2(Float.NaN, Float.NaN)
    val SizeToVectorConverter = TwoWayConverter(SizeToVectorMapper, VectorToSizeMapper)
    val DefaultThreshold = packFloats(0.01f, 0.01f)
    val DefaultSpring = SpecHolder(label = SizeValue(DefaultThreshold))
}
