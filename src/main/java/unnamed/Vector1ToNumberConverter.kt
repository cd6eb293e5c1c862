/*
 * Returns the vector's single component unchanged as a Float.
 */
package unnamed

object Vector1ToNumberConverter : (AnimationVector1D) -> Float {
    override fun invoke(o: AnimationVector1D): Float {
        return o.value
    }
}
