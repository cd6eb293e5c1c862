/*
 * Applies the reminders switch to the edit-goal state. It copies the form data with the new flag
 * and fills default times for the goal's measurement type when reminders are switched on with none
 * set. It then rebuilds the formatted reminder list and re-runs validation.
 */
package unnamed

class RemindersCheckedCoroutine(
    private val viewModel: EditGoalViewModel,
    val remindersChecked: Boolean
) {
    suspend fun invokeSuspend() {
        val editGoalData = (viewModel.stateFlow().value.value as EditGoalViewState).data
        // When no form data is loaded, nothing changes and validation is not re-run.
        if (editGoalData != null) {
            val times = editGoalData.reminders

            val updatedData = editGoalData.copy(
                remindersEnabled = remindersChecked,
                reminders = if (remindersChecked && times.isEmpty())
                    defaultReminderTimes(
                        viewModel.scheduledGoalDetails.goal.measurementType
                    ) else
                    times
            )
            (viewModel.stateFlow())
                .value = viewModel.stateFlow().value.let {
                it.copy(
                    value = it.value.copy(
                        data = updatedData,
                        reminders = updatedData.reminders.map { reminder ->
                            viewModel.formatter.format(reminder)
                        }
                    )
                )
            }
        viewModel.refreshValidation()
        }
}
}
