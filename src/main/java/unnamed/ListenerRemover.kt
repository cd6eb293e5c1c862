/*
 * Removes the given listener from its owner's listeners when invoked.
 */
package unnamed

class ListenerRemover(val owner: ListenerOwner, val listener: (Any?) -> Unit) : ActionCallback2 {

    override fun invoke() {
        owner.listeners.remove(listener)
    }
}
