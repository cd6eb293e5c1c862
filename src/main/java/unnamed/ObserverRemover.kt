/*
 * Callback that removes one observer from its owner's observers when invoked.
 */
package unnamed

class ObserverRemover(
    val owner: ObserverRegistry,
    val observer: ObserverRegistry.Observer
) : ActionCallback2 {
    override fun invoke() {
        owner.observers.remove(observer)
    }
}
