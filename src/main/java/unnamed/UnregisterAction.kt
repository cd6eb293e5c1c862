/*
 * Callback that, when invoked, removes the stored listener from its owner.
 */
package unnamed

internal class UnregisterAction(
    private val owner: ListenerOwner,
    private val listener: OwnerListener
) : Function0<Unit> {
    override fun invoke() {
        owner.removeListener(listener)
    }
}
