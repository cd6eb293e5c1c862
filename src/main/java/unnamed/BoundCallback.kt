/*
 * Defers a one-argument callback: invoke passes the stored argument to callback and returns Unit.
 */
package unnamed

class BoundCallback(
    val callback: Function1<in ActionPayload, Unit>,
    val argument: ActionPayload
) : Action<Unit> {
    override fun invoke() {
        callback.invoke(argument)
    }
}
