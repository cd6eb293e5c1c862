/*
 * Loads tasks for a date range in two stages: a first request covering only today, then, unless
 * that already suffices, a second request from an adjusted start to endDate. Whichever response is
 * kept goes through the repository's tasks mapper.
 */
package unnamed

import com.garvavia.goals.model.tasks.response.TaskResponse
import com.garvavia.goals.model.tasks.response.TasksResponse
import java.time.LocalDate

internal class FetchScheduledGoalsContinuation(
    private val repository: InterimGoalsRepositoryImplementation,
    private val startDate: LocalDate,
    private val endDate: LocalDate
) {
    suspend fun invoke(): Any? {
        val goalsApi: GoalsApi = repository.goalsApi
        val clock: Clock = repository.clock
        val today: LocalDate = clock.today()
        val format = BackendDateFormat.instance
        // Both bounds come from today, so this first request spans a single day.
        val startUtc: String = clock.formatDate(today, format)
        val endUtc: String = repository.clock.formatDate(repository.clock.today(), format)
        val rawTasks: List<TasksResponse> = goalsApi.fetchTasks(startUtc, endUtc).unwrap()
        val todayUtc: TasksResponse? = rawTasks.firstOrNull { tasksResponse ->
            LocalDate.parse(tasksResponse.date) == repository.clock.today()
        }
        val todayTasks: List<TaskResponse>? = todayUtc?.tasks
        val targetStartUtc: String
        if (!todayTasks.isNullOrEmpty()) {
            // The earliest scheduled date among today's tasks becomes the new start; tasks
            // scheduled two and five days ago give the one five days back. Each scheduledDate must
            // be parseable by LocalDate.parse.
            targetStartUtc = todayTasks.minBy { task ->
                LocalDate.parse(task.scheduledDate)
            }.scheduledDate
        } else {
            targetStartUtc = repository.clock.formatDate(startDate, BackendDateFormat.instance)
        }
        val targetStartUtcInLocal: Boolean = repository.clock.isToday(LocalDate.parse(targetStartUtc))
        // Reuses the first response only when both the start and endDate are today; otherwise a
        // second request covers start to endDate.
        val allTasks: List<TasksResponse> = if (targetStartUtcInLocal && repository.clock.isToday(endDate)) {
            rawTasks
        } else {
            val targetEndUtc: String = repository.clock.formatDate(endDate, BackendDateFormat.instance)
            val extendTasks: List<TasksResponse> = repository.goalsApi.fetchTasks(
                targetStartUtc,
                targetEndUtc
            ).unwrap()
            extendTasks
        }
        repository.logger.log("Tasks loaded for range: $endDate, $startDate. Total: ${allTasks.size}")
        return repository.tasksMapper.map(allTasks)
    }
}
