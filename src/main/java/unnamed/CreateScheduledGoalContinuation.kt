/*
 * Suspend lambda that turns the input into a CreateTaskRequest with the repository's mapper, sends
 * it through the repository's tasksApi, and returns the response's toResult value.
 */
package unnamed

import com.garvavia.goals.model.tasks.request.CreateTaskRequest
import kotlinx.coroutines.CoroutineScope

internal class CreateScheduledGoalContinuation(
    private val repository: InterimGoalsRepositoryImplementation,
    private val input: CreateScheduledGoal,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val tasksApi = repository.tasksApi
        val request: CreateTaskRequest = repository.createTaskRequestMapper.map(input)
        return tasksApi.createTask(request).toResult()
    }
}
