/*
 * Runs the goal adjustment inside runUpdate, after clearing any pending state. Only when that
 * succeeds does it reset the update state, show a toast with the goal's badge and go back to home.
 */
package unnamed

import com.garvavia.diga.R

/**
 * Saves the edited goal and, once the update succeeds, confirms it to the user and navigates back.
 */
internal class UpdateCurrentGoalCoroutine(
    private val viewModel: EditGoalViewModel,
) {
  suspend operator fun invoke() {
    // Without goal data nothing happens, not even the clearing effect.
    val goalData = viewModel.state.value.viewState.goalData ?: return
    viewModel.setEffect(ClearPendingState())

    val updateResult =
        viewModel.runUpdate(
            UpdateFailureHandler(0, viewModel),
            block = { AdjustGoalLogger(viewModel, goalData)() },
        )

    // A failed update skips the reset, the toast and the navigation.
    if (updateResult.isFailure) {
      return
    }

    viewModel.setEffect(ResetUpdateState(0))
    viewModel.events.send(
        EditGoalEvent.ShowToastWithIconUrl(
            R.string.edit_goal_adjust_success,
            viewModel.scheduledGoalDetails.goal.badgeImageUrl,
        )
    )
    viewModel.navigationEvents.send(NavigationEvent.NavigateBackToHome)
  }
}
