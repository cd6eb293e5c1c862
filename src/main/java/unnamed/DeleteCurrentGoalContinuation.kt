/*
 * Deletes the goal being edited. Only when the delete succeeds does it clear loading, show a toast
 * with the goal's icon, navigate home and log the goal's name and active-day count.
 */
package unnamed

import com.garvavia.diga.R

suspend fun EditGoalViewModel.deleteCurrentGoal() {
    // Returns without changing state when no data is loaded.
    if (uiState.value.content.data == null) return

    updateState { it.copy(isLoading = true) }
    val result = executeSafely({ showError() }) {
        goalRepository.deleteGoal(scheduledGoalDetails.id)
    }

    if (result.isFailure) {
        return
    }

    updateState { it.copy(isLoading = false) }
    uiEffects.send(UiEffect.ShowToastWithIconUrl(R.string.toast_success_goal_removed, scheduledGoalDetails.goal.iconUrl))
    navigationEvents.send(NavigationEvent.NavigateBackToHome)
    goalTracker.analyticsLogger.log(
        "Delete active goal",
        mapOf(
            "goal_name" to scheduledGoalDetails.goal.name.toString(),
            "days_active" to scheduledGoalDetails.activeDays.size
        )
    )
}
