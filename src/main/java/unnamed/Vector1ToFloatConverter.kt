/*
 * Wraps the vector's value back into a Dp.
 */
package unnamed

object Vector1ToFloatConverter : (AnimationVector1D) -> Dp {
    override fun invoke(o: AnimationVector1D): Dp {
        return Dp(o.value)
    }
}
