/*
 * Zero-argument factory that builds a new ib2 from the captured values on each invocation.
 */
package unnamed

internal class ViewStateFactoryLambda(
    private val enabled: Boolean,
    private val density: Density,
    private val initialValue: jb2,
    private val confirmValueChange: (jb2) -> Boolean
) : () -> ib2 {
    override fun invoke(): ib2 = ib2(enabled, density, initialValue, confirmValueChange)
}
