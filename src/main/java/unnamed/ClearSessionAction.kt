/*
 * When invoked, posts NavigateBack to the goal form view model's events.
 */
package unnamed

class ClearSessionAction(val receiver: GoalFormViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.events.post(GoalFormEvent.NavigateBack)
    }
}
