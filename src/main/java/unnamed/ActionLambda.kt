/*
 * Ignores the event, calls controller.bind(owner, state), then returns a ScreenActionRunnable
 * built from 1 and that state.
 */
package unnamed

class ActionLambda (private val controller: ActionController, private val l: ActionOwner, private val useState: ActionState) : (Event2) -> ScreenActionRunnable {
    override fun invoke(t: Event2): ScreenActionRunnable {
        controller.bind(l, useState)
        return ScreenActionRunnable(1, useState)
    }
}
