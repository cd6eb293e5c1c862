/*
 * Retrofit interface for creating, listing, updating and deleting meal logs and for fetching daily
 * feedback. Every call suspends and returns the raw Response, so callers check the status code and
 * the body themselves.
 */
package unnamed

import com.garvavia.measurement.model.request.NetworkMealLog
import com.garvavia.measurement.model.response.DailyMealLoggingFeedbackResponse
import com.garvavia.measurement.model.response.MealLogResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface MealLogApi {

    @DELETE("/rest/mobile-api/v5/measurements/meal-logs.json/{id}")
    suspend fun deleteMealLog(@Path("id") id: Long): Response<Unit>

    @PUT("/rest/mobile-api/v5/measurements/meal-logs.json/{id}")
    @Headers("Content-Type: application/json")
    suspend fun updateMealLog(@Path("id") id: Long, @Body mealLog: NetworkMealLog): Response<MealLogResponse>

    /**
     * Listing uses the v6 path while create, update and delete use v5. Retrofit leaves out null
     * query arguments and sends the embed array as one embed parameter per element.
     */
    @GET("/rest/mobile-api/v6/measurements/meal-logs.json")
    suspend fun getMealLogs(
        @Query("from") from: String? = null,
        @Query("until") until: String? = null,
        @Query("limit") limit: Int? = null,
        @Query("embed") embed: Array<String>? = null
    ): Response<List<MealLogResponse>>

    /**
     * This is the only path without a leading slash, so Retrofit resolves it against the base
     * URL's path rather than the host root.
     */
    @GET("diet-suggestions/daily-feedbacks")
    suspend fun getDailyFeedback(): Response<DailyMealLoggingFeedbackResponse>

    /**
     * Sent as multipart: the meal log as part "form" and the image bytes as part "image"; a text-only
     * log has no picture, and Retrofit leaves out its null part.
     */
    @POST("/rest/mobile-api/v5/measurements/meal-logs.json")
    @Multipart
    suspend fun createMealLog(@Part("form") mealLog: NetworkMealLog, @Part("image") image: RequestBody?): Response<MealLogResponse>
}
