/*
 * Declares Retrofit suspend endpoints for the mobile tasks API. They list tasks in a date range,
 * create, update and delete a task, read and post its reminders, post completions and mark a task
 * reviewed. Each call returns a retrofit2 Response, so HTTP error codes arrive as values that
 * callers must check through the status and body, while network failures still throw from the
 * suspend call. Per-task calls are keyed by a scheduleId path value.
 */
package unnamed

import com.garvavia.goals.model.tasks.request.CreateTaskRequest
import com.garvavia.goals.model.tasks.request.UpdateTaskCompletionRequest
import com.garvavia.goals.model.tasks.request.UpdateTaskRemindersRequest
import com.garvavia.goals.model.tasks.request.UpdateTaskRequest
import com.garvavia.goals.model.tasks.response.CreateTaskResponse
import com.garvavia.goals.model.tasks.response.TaskReminderResponse
import com.garvavia.goals.model.tasks.response.TasksResponse
import com.garvavia.goals.model.tasks.response.UpdateTaskResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TasksApi2 {

    /**
     * includeCompleted=true is fixed in the URL, and Retrofit appends dateFrom and dateTo to it;
     * both date strings are sent exactly as given.
     */
    @GET("/rest/mobile-api/v5/tasks.json?includeCompleted=true")
    suspend fun getTasks(
        @Query("dateFrom") from: String,
        @Query("dateTo") to: String
    ): Response<List<TasksResponse>>

    @PUT("/rest/mobile-api/v5/tasks.json/{scheduleId}")
    @Headers("Content-Type: application/json")
    suspend fun updateTask(
        @Path("scheduleId") id: Long,
        @Body request: UpdateTaskRequest
    ): Response<UpdateTaskResponse>

    @GET("/rest/mobile-api/v5/task.json/{scheduleId}/task-reminders.json")
    suspend fun getTaskReminders(
        @Path("scheduleId") id: Long
    ): Response<TaskReminderResponse>

    @POST("/rest/mobile-api/v5/tasks.json")
    @Headers("Content-Type: application/json")
    suspend fun createTask(
        @Body request: CreateTaskRequest
    ): Response<CreateTaskResponse>

    @POST("/rest/mobile-api/v5/task.json/{scheduleId}/task-reminders.json")
    @Headers("Content-Type: application/json")
    suspend fun updateTaskReminders(
        @Path("scheduleId") id: Long,
        @Body request: UpdateTaskRemindersRequest,
    ): Response<Unit>

    /**
     * Response<Unit> means only the status matters, because no response body is parsed.
     */
    @POST("/rest/mobile-api/v5/tasks.json/{scheduleId}/task-completions.json")
    @Headers("Content-Type: application/json")
    suspend fun updateTaskCompletion(
        @Path("scheduleId") id: Long,
        @Body request: UpdateTaskCompletionRequest
    ): Response<Unit>

    @DELETE("/rest/mobile-api/v5/tasks.json/{scheduleId}")
    suspend fun deleteTask(
        @Path("scheduleId") id: Long
    ): Response<Unit>

    /**
     * Takes no scheduleId and returns the reminders as a list.
     */
    @GET("/rest/mobile-api/v5/task.json/task-reminders.json")
    suspend fun getAllTaskReminders(): Response<List<TaskReminderResponse>>

    /**
     * Has no body parameter, so the scheduleId in the path alone selects the task.
     */
    @PATCH("/rest/mobile-api/v5/tasks.json/{scheduleId}/_reviewed")
    @Headers("Content-Type: application/json")
    suspend fun markTaskReviewed(
        @Path("scheduleId") id: Long,
    ): Response<Unit>
}
