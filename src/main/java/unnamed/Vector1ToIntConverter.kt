/*
 * Truncates toward zero, so 2.9f gives 2 and -2.9f gives -2.
 */
package unnamed

object Vector1ToIntConverter : (AnimationVector1D) -> Int {
    override fun invoke(o: AnimationVector1D): Int {
        return o.value.toInt()
    }
}
