/*
 * Truncates a number to Int before widening it, so 2.7 becomes 2f.
 */
package unnamed

object IntToVector1Converter : (Number) -> AnimationVector1D {
    override fun invoke(o: Number): AnimationVector1D {
        return AnimationVector1D(o.toInt().toFloat())
    }

}
