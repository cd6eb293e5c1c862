package unnamed

import com.garvavia.mealPlans.model.MealPlansResponse
import com.garvavia.mealPlans.model.PersonalizedMealPlanRequest
import com.garvavia.mealPlans.model.PersonalizedMealPlanResponse
import com.garvavia.mealPlans.model.PersonalizedMealPlansResponse
import java.time.LocalDate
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

    /** The patient's personalised plan valid on [day] (the plans are read page by page until one is); null without one. */
    suspend fun fetchPersonalizedMealPlan(day: LocalDate): PersonalizedMealPlan? {
        var cursor: String? = null
        do {
            val page = apiService.fetchPersonalizedMealPlans(cursor, 10).requireBody()
            page.mealPlans.firstOrNull { !day.isBefore(it.validFrom.toDay()) && !day.isAfter(it.validTo.toDay()) }
                ?.let { return mapPersonalized(it, page) }
            cursor = page.next
        } while (cursor != null)
        return null
    }

    /** Asks the backend to make a plan for the patient ([override]: in place of the current one). */
    suspend fun requestPersonalizedMealPlan(override: Boolean): PersonalizedMealPlan {
        val response = apiService.requestPersonalizedMealPlan(PersonalizedMealPlanRequest(override)).requireBody()
        return mapPersonalized(response.mealPlans.first(), response)
    }

    /** The plan's recipes by day, in the items' order; an item whose slug names no recipe is skipped. */
    private suspend fun mapPersonalized(plan: PersonalizedMealPlanResponse, page: PersonalizedMealPlansResponse): PersonalizedMealPlan {
        val recipes = page.recipes.associateBy { it.id }
        val days = plan.mealPlanItems.groupBy { it.day }.map { (day, items) ->
            PersonalizedMealPlanDay(day, items.mapNotNull { item -> recipes[item.recipeSlug]?.let { mapper.recipeMapper.map(it) } })
        }
        return PersonalizedMealPlan(plan.id, plan.validFrom.toDay(), plan.validTo.toDay(), days)
    }

    private fun String.toDay(): LocalDate = LocalDate.parse(take(10))
}
