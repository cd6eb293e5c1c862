/*
 * Deduplicates reminders by time, keeping the first of each, then sorts them ascending, stores the
 * list back and rebuilds the step state from it.
 */
package unnamed

import com.garvavia.createGoal.CreateGoalViewModel

private suspend fun CreateGoalViewModel.onRemindersChange() {
    val orderedReminders = reminderTimes.distinctBy { it.time }
        .sortedWith(ReminderComparator())
    reminderTimes = ArrayList(orderedReminders)

    val state = stepsState.value
    // The add-reminder button shows only below six reminders: five show it, six hide it.
    stepsState.value = state.copy(
        state.data.copy(
            nextButtonEnabled = (
                CreateGoalViewModel.isStepValid(this)
            ),
            reminders = reminderTimes,
            showAddReminderButton = (
                reminderTimes.size < 6
            )
        ),
        snapshotOf(stepsState.value.messages)
    )
}
