/*
 * Deferred call that unregisters key from selector when invoked.
 */
package unnamed

class UnregisterRunnable(
    val selector: Selector,
    val key: SelectionKey,
) : Function0<Unit> {
    override fun invoke() {
        selector.unregister(key)
    }
}
