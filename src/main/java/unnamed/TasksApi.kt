package unnamed

import com.garvavia.habits.model.response.TasksResponse

interface TasksApi {
    /**
     * Completed tasks are always included. Only the date bounds vary per call.
     */
    @HttpGet("/rest/mobile-api/v5/tasks.json?includeCompleted=true")
    suspend fun getTasks(
        @QueryParam("dateFrom") dateFrom: String,
        @QueryParam("dateTo") dateTo: String
    ): ResultWrapper<List<TasksResponse>>
}
