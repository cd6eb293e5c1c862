/*
 * Loads the next page of six meal plans using the repository's cursor, and stops paging once the
 * server returns no next cursor.
 */
package unnamed

import com.garvavia.mealPlans.model.MealPlansResponse

suspend fun fetchMealPlans(
        self: MealPlanRepository
    ): List<MealPlan> {
        if (!self.mealPlansPagingEnabled) return listOf()

        val response: MealPlansResponse = requireBody(
            self.apiService.fetchMealPlans(self.mealPlansNextCursor, 6)
        )
        self.mealPlansNextCursor = response.next
        self.mealPlansPagingEnabled =
            self.mealPlansNextCursor != null

        return self.updateMealPlans(response)
    }
