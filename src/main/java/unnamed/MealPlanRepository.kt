package unnamed

import com.garvavia.mealPlans.model.MealPlansResponse
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The meal plans of the content engine. The list is read page by page (see [fetchMealPlans]); a plan's
 * week comes with its recipes grouped by meal.
 */
class MealPlanRepository(
    val apiService: MealPlanApi,
    private val mapper: MealPlanMapper,
    val dispatcher: CoroutineDispatcher,
) {
    var mealPlansNextCursor: String? = null
    var mealPlansPagingEnabled = true

    /** The next page of meal plans, without their recipes; empty once the last page was read. */
    suspend fun fetchMealPlans(): List<MealPlan> = fetchMealPlans(this)

    suspend fun fetchMealPlanDetails(mealPlanId: Long): MealPlan =
        mapper.map(apiService.fetchMealPlanDetails(mealPlanId).requireBody())

    fun updateMealPlans(response: MealPlansResponse): List<MealPlan> =
        response.mealPlans.orEmpty().map { MealPlan(it.id, it.title, it.bannerUrl, null) }
}
