package unnamed

import com.garvavia.mealPlans.model.MealPlanDetailsResponse
import com.garvavia.mealPlans.model.MealPlansResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the meal plans of the content engine: the plans page by page (the next
 * page's cursor comes with each page), and one plan with its items and recipes.
 */
interface MealPlanApi {
    @GET("/content-engine/users/self/meal-plans")
    suspend fun fetchMealPlans(@Query("cursor") cursor: String?, @Query("limit") limit: Int): Response<MealPlansResponse>

    @GET("/content-engine/users/self/meal-plans/{id}")
    suspend fun fetchMealPlanDetails(@Path("id") mealPlanId: Long): Response<MealPlanDetailsResponse>
}
