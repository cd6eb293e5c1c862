/*
 * Adds the observer to the owner's observers and returns an ObserverRemover bound to both; the
 * event argument is ignored.
 */
package unnamed

internal class SubscribeLambda(
    private val owner: EventSource<Any>,
    private val observer: EventSource<Any>.EventObserver<Any, Any>
) :
    (Event2) -> ObserverRemover {
    override fun invoke(p1: Event2): ObserverRemover {
        owner.observers.add(element = observer)
        return ObserverRemover(eventSource = owner, observer = observer)
    }
}
