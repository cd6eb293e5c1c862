/*
 * Fetches tasks for a window from one week before today to one week after, then fetches all task
 * reminders. It hands both responses, with the habit id, to the repository's habitTaskLoader and
 * returns that loader's result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class GoalsForHabitFetch(
    val repository: InterimGoalsRepositoryImplementation,
    val habitId: Long,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val dateTimeHelper = repository.dateTimeHelper
        val format = DateFormat2.BackendDateFormat
        val actualStart = dateTimeHelper.formatDate(dateTimeHelper.today().minusWeeks(1), format)
        val interimEnd = dateTimeHelper.formatDate(dateTimeHelper.today().plusWeeks(1), format)

        val fetchTaskResponse = repository.tasksApi.getTasks(actualStart, interimEnd).requireBody()
        // The reminders request starts only after the tasks request has returned.
        val remindersResponse = repository.tasksApi.getAllTaskReminders().requireBody()

        val tasks = repository.habitTaskLoader(Triple(habitId, fetchTaskResponse, remindersResponse))

        return tasks
    }
}
