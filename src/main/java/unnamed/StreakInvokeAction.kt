/*
 * A function object that forwards each call to the view model's onStreakAction.
 */
package unnamed

class StreakInvokeAction(
    private val viewModel: EditGoalViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onStreakAction()
    }
}
