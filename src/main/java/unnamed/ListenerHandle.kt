/*
 * Removes the listener from the mediator's listeners when invoked.
 */
package unnamed

class ListenerHandle(
    private val mediator: ListenerOwner,
    private val listener: ListenerOwner
) : ActionCallback2 {
    override fun invoke() {
        mediator.listeners.remove(listener)
    }
}
