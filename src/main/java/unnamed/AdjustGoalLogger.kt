/*
 * Builds new goal expectations from the edited goal data and stores them for the scheduled goal's
 * schedule through the repository, then logs an "Adjust active goal" event. The write comes before
 * the log. Everything except the goal data is read from the view model, so its change flags and
 * route must be current before invoke runs.
 */
package unnamed

/**
 * Stores the adjusted expectations of the scheduled goal and reports the adjustment to analytics.
 */
internal class AdjustGoalLogger(
    private val viewModel: EditGoalViewModel,
    private val goalData: GoalData,
) {
  suspend operator fun invoke() {
    // Reminder times are kept only while reminders are enabled, so turning reminders off stores an
    // empty list.
    val newExpectations =
        GoalExpectations(
            viewModel.calculator.computeProgress(
                goalData.numericValue,
                viewModel.scheduledGoalDetails.goal.periodicity,
            ),
            EditGoalViewModel.parseDays(goalData.activeDaysMask),
            if (goalData.isReminderEnabled) goalData.reminderTimes.map(viewModel.dateTimeHelper::formatTime24)
            else emptyList(),
        )

    viewModel.goalsRepository.updateExpectations(
        viewModel.scheduledGoalDetails.schedule,
        newExpectations,
    )

    val scheduledGoalDetails = viewModel.scheduledGoalDetails
    val daysChanged = viewModel.remindersChanged
    // Compares the original value with the target held in the new expectations, not with the raw
    // edited number.
    val valueChanged = viewModel.originalGoalData.numericValue != newExpectations.targetValue
    val remindersChanged = viewModel.hasReminderEdits
    val route = viewModel.routeState.value

    viewModel.analytics.logger.log(
        "Adjust active goal",
        mutableMapOf<String, Any>(
                Pair("goal_name", scheduledGoalDetails.goal.key.toString()),
                Pair("days_active", newExpectations.expectations.size),
                Pair("adjust_days", daysChanged),
                Pair("adjust_value", valueChanged),
                Pair("adjust_reminders", remindersChanged),
            )
            .apply {
              // The map holds non-null values only, so the route key is added only when a route
              // exists.
              if (route != null) {
                put("adjust_route", route)
              }
            },
    )
  }
}
