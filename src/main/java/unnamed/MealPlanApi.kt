package unnamed

import com.garvavia.mealPlans.model.MealPlanDetailsResponse
import com.garvavia.mealPlans.model.MealPlansResponse
import com.garvavia.mealPlans.model.PersonalizedMealPlanRequest
import com.garvavia.mealPlans.model.PersonalizedMealPlansResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the meal plans of the content engine: the plans page by page (the next
 * page's cursor comes with each page), and one plan with its items and recipes. The patient's own
 * (personalised) plans, newest first, with the recipes they name; a new one is asked for with
 * `override` (replacing the current plan) and comes back with its recipes.
 */
interface MealPlanApi {
    @GET("/content-engine/users/self/meal-plans")
    suspend fun fetchMealPlans(@Query("cursor") cursor: String?, @Query("limit") limit: Int): Response<MealPlansResponse>

    @GET("/content-engine/users/self/meal-plans/{id}")
    suspend fun fetchMealPlanDetails(@Path("id") mealPlanId: Long): Response<MealPlanDetailsResponse>

    @GET("/content-engine/users/self/personalized-meal-plans")
    suspend fun fetchPersonalizedMealPlans(@Query("cursor") cursor: String?, @Query("limit") limit: Int): Response<PersonalizedMealPlansResponse>

    @POST("/content-engine/users/self/personalized-meal-plans")
    suspend fun requestPersonalizedMealPlan(@Body request: PersonalizedMealPlanRequest): Response<PersonalizedMealPlansResponse>
}
