/*
 * Builds a MealPlan from a details response, grouping recipes by meal type: categories are
 * gathered, each gets its recipes through recipeMapper, and keys are renamed to MealType3.
 */
package unnamed

import com.garvavia.mealPlans.model.MealPlanDetailsResponse

class MealPlanMapper(
    val recipeMapper: RecipeMapper,
) {

    /**
     * Items A (breakfast, lunch) and B (lunch) give Breakfast → A and Lunch → A and B in
     * comparator order; a category that matches no recipe keeps an empty list.
     */
    suspend fun groupRecipesByMealType(
        response: MealPlanDetailsResponse,
    ): Map<MealType3, List<Recipe>> {
        // Categories from all items, with nulls dropped and duplicates removed, keep first-seen
        // order as map keys; a response with no items gives an empty map.
        val categories = response.mealPlanItems?.flatMap {
            (it.mealPlanCategories ?: emptyList()).filterNotNull()
        }?.distinct() ?: emptyList()

        // Recipes keep the items' day order; an item whose slug matches no recipe is
        // skipped.
        return categories.associateWith { category ->
            response.mealPlanItems
                ?.sortedWith(MealPlanItemComparator())
                ?.filter { item ->
                    item.mealPlanCategories?.contains(category) == true
                }?.mapNotNull { planItem ->
                    response.recipes?.firstOrNull { it.id == planItem.id }
                        ?.let { recipeMapper.map(it) }
                } ?: emptyList()
        }.mapKeys { (key, _) ->
            when (key) {
                // The when has no else, so every MealType2 case must map to a MealType3.
                MealType2.breakfast -> MealType3.Breakfast
                MealType2.dinner -> MealType3.Dinner
                MealType2.snack -> MealType3.Snack
                MealType2.lunch -> MealType3.Lunch
            }
        }
    }

    suspend fun mapToResult(response: MealPlanDetailsResponse) = MealPlan(
        id = response.id,
        title = response.title,
        bannerUrl = response.bannerUrl,
        recipes = groupRecipesByMealType(response),
    )

    suspend fun map(input: MealPlanDetailsResponse): MealPlan = mapToResult(input)
}
