/*
 * Widens any Number to Float inside a one-dimensional animation vector.
 */
package unnamed

object NumberToVector1Converter : (Number) -> AnimationVector1D {

    override fun invoke(o: Number): AnimationVector1D =
        AnimationVector1D(o.toFloat())
}
