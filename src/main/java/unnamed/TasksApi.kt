/*
 * Retrofit endpoint that fetches tasks, completed ones included, between two date strings.
 * Response leaves the status visible to callers.
 */
package unnamed

import com.garvavia.habits.model.response.TasksResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TasksApi {
    @GET("/rest/mobile-api/v5/tasks.json?includeCompleted=true")
    suspend fun getTasks(
        @Query("dateFrom") dateFrom: String,
        @Query("dateTo") dateTo: String
    ): Response<List<TasksResponse>>
}
