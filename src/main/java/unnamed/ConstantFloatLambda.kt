/*
 * A zero-argument function that always returns the float it was given.
 */
package unnamed

class ConstantFloatLambda(private val value: Float) : () -> Float {
    override fun invoke(): Float = this.value
}
