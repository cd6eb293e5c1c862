/*
 * Wraps a provider as a function, calling provideValue again on every invocation.
 */
package unnamed

internal class LazyValueInvoker(
    val provider: ValueProvider,
) : () -> Any? {
    override fun invoke(): Any? = provider.provideValue()
}
