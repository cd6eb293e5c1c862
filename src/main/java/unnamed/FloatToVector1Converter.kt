/*
 * Wraps a Dp's raw value in a one-dimensional animation vector.
 */
package unnamed

object FloatToVector1Converter : (Dp) -> AnimationVector1D {
    override fun invoke(o: Dp): AnimationVector1D {
        return AnimationVector1D(o.value)
    }
}
