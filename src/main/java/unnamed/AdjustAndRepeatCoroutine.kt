/*
 * Creates a task from the request the mapper builds for the goal, then marks goalId reviewed, and
 * returns true after both calls.
 */
package unnamed

import com.garvavia.goals.model.tasks.request.CreateTaskRequest

internal suspend fun InterimGoalsRepositoryImplementation.adjustAndRepeat(
    goal: CreateScheduledGoal,
    goalId: Long,
): Boolean {
    val patch: CreateTaskRequest = mapper.buildRequest(goal)
    api.createTask(patch)
        .requireBody()

    api.markTaskReviewed(goalId).requireSuccessful()
    return true
}
