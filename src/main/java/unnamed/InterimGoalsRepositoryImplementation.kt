package unnamed

import com.garvavia.goals.model.tasks.local.LocalHabitData
import com.garvavia.goals.model.tasks.request.CreateTaskRequest
import com.garvavia.goals.model.tasks.request.UpdateTaskCompletionRequest
import com.garvavia.goals.model.tasks.request.UpdateTaskRemindersRequest
import com.garvavia.goals.model.tasks.request.UpdateTaskRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.time.LocalDate

/**
 * The goals repository: the goal templates and habits of the assets, and the scheduled goals (tasks)
 * of TasksApi2. Its reads and writes run on [dispatcher]; a failed call throws HttpException.
 */
class InterimGoalsRepositoryImplementation(
    val tasksApi: TasksApi2,
    val dateTimeHelper: DateTimeHelper,
    val localHabits: List<LocalHabitData>,
    val habitTaskLoader: HabitTaskLoader,
    val dispatcher: CoroutineDispatcher,
) {
    val taskApiService: TasksApi2 get() = tasksApi
    val api: TasksApi2 get() = tasksApi
    val goalsCalculator: HabitTaskLoader get() = habitTaskLoader
    val createTaskRequestMapper = CreateTaskRequestMapper()
    val mapper: CreateTaskRequestMapper get() = createTaskRequestMapper

    /** The goals of one habit, each with its scheduled goal where one of the habit's goals is scheduled. */
    @Suppress("UNCHECKED_CAST")
    suspend fun goalsForHabit(habitId: Long): List<HabitGoal> =
        withContext(dispatcher, GoalsForHabitFetch(this, habitId)) as List<HabitGoal>

    /** The scheduled goals of all habits not yet completed today. */
    suspend fun activeHabitGoals(): List<HabitGoal> = withContext(dispatcher) { activeGoals() }

    /** Schedules a goal of a template; the schedule id of the new task. */
    suspend fun createGoal(goal: CreateScheduledGoal): Long = withContext(dispatcher) {
        @Suppress("UNCHECKED_CAST")
        (CreateScheduledGoalContinuation(this@InterimGoalsRepositoryImplementation, goal).invoke(this)
            as Result<com.garvavia.goals.model.tasks.response.CreateTaskResponse>).getOrThrow().taskId
    }

    /** Records a task's completion of a day. */
    suspend fun completeTask(scheduleId: Long, completion: TaskCompletion) = withContext(dispatcher) {
        tasksApi.updateTaskCompletion(scheduleId, createTaskRequestMapper.toUpdateRequest(completion))
            .requireSuccessful()
    }

    /** Changes a scheduled goal's daily target and active days. */
    suspend fun updateGoal(scheduleId: Long, goal: Int, activeDays: List<String>): Long = withContext(dispatcher) {
        tasksApi.updateTask(scheduleId, UpdateTaskRequest(goal, activeDays)).requireBody().taskId
    }

    /** The reminder times (HH:mm) of a scheduled goal replace those it had. */
    suspend fun updateReminders(scheduleId: Long, reminders: List<String>) = withContext(dispatcher) {
        tasksApi.updateTaskReminders(scheduleId, UpdateTaskRemindersRequest(reminders)).requireSuccessful()
    }

    suspend fun deleteGoal(scheduleId: Long) = withContext(dispatcher) {
        tasksApi.deleteTask(scheduleId).requireSuccessful()
    }

    /** A goal's review ends with repeating it as [goal] (a new task) and marking [goalId] reviewed. */
    suspend fun repeatReviewedGoal(goal: CreateScheduledGoal, goalId: Long): Boolean =
        withContext(dispatcher) { adjustAndRepeat(goal, goalId) }

    /** A goal's review ends without repeating it: only marked reviewed. */
    suspend fun markReviewed(goalId: Long) = withContext(dispatcher) {
        tasksApi.markTaskReviewed(goalId).requireSuccessful()
    }
}

/** A task's completion of one day: the day and the amount reached. */
data class TaskCompletion(val completionDate: LocalDate, val completionState: Int)

/** The task requests of the repository's goals. */
class CreateTaskRequestMapper {
    fun map(goal: CreateScheduledGoal): CreateTaskRequest =
        CreateTaskRequest(goal.goalId, goal.customTitle, goal.target, goal.activeDays, goal.reminders)

    fun buildRequest(goal: CreateScheduledGoal): CreateTaskRequest = map(goal)

    /** The date is sent as its toString() text (yyyy-MM-dd). */
    fun toUpdateRequest(completion: TaskCompletion): UpdateTaskCompletionRequest =
        UpdateTaskCompletionRequest(completion.completionDate.toString(), completion.completionState)
}
