/*
 * Saves an edited scheduled goal and then leaves the edit screen. The save runs inside
 * viewModel.runSaving, which receives onSaveError, and its result decides what happens next. On
 * failure the method returns at once. On success it clears isSaving, sends a success toast with
 * the goal's leftAvatar, and navigates back home, in that order. Inside the save block,
 * goalsHandler adjusts the goal before the analytics event is tracked.
 */
package unnamed

import com.garvavia.diga.R

class CreateNewGoalContinuation(private val viewModel: EditGoalViewModel) {

    suspend fun invoke() {
        // Without goal data nothing is saved and isSaving is left unchanged.
        val goalData = viewModel.state.value.content.goalData ?: return

        viewModel.updateState { it.copy(isSaving = true) }

        val saveResult = viewModel.runSaving(viewModel::onSaveError) {
            val goal = viewModel.scheduledGoalDetails.goal
            val title = goal.title
            val weightTarget = viewModel.valueConverter.convert(goalData.goalWeight, goal.unit)
            val repeatDays = EditGoalViewModel.toRepeatDays(goalData.days)
            // Reminders that are switched off are sent as an empty list, even if goalData still
            // holds reminder times.
            val reminderTimes = (if (goalData.remindersEnabled) goalData.reminderTimes else emptyList())
                .map { viewModel.timeFormatter.format(it) }
            val scheduledGoal = CreateScheduledGoal(goal.type, title, weightTarget, repeatDays, reminderTimes)
            viewModel.goalsHandler.adjustScheduledGoal(
                scheduledGoal,
                viewModel.scheduledGoalDetails.scheduledGoalContext,
            )

            // Report which parts of the goal were adjusted after the review
            val details = viewModel.scheduledGoalDetails
            val daysAdjusted = viewModel.isDaysAdjusted()
            val valueAdjusted = viewModel.originalGoalData.goalWeight != weightTarget
            val remindersAdjusted = viewModel.isRemindersAdjusted()
            val reviewRoute = viewModel.reviewRoute.value
            val properties = mutableMapOf<String, Any>(
                "goal_name" to details.goal.type.toString(),
                "days_active" to scheduledGoal.activeDays.size,
                "adjust_days" to daysAdjusted,
                "adjust_value" to valueAdjusted,
                "adjust_reminders" to remindersAdjusted,
            )
            if (reviewRoute != null) {
                // review_route is added only when a route is set, because the map holds non-null
                // values only.
                properties["review_route"] = reviewRoute
            }
            viewModel.analytics.tracker.track("Adjust goal after review", properties)
        }
        if (saveResult.isFailure) {
            return
        }

        viewModel.updateState { it.copy(isSaving = false) }
        viewModel.events.send(
            EditGoalEvent.ShowToastWithIconUrl(
                textRes = R.string.review_goal_adjust_success,
                iconUrl = viewModel.scheduledGoalDetails.goal.leftAvatar,
            ),
        )
        viewModel.navigationEvents.send(NavigationEvent.NavigateBackToHome)
    }
}
