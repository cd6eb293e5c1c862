package unnamed

import com.garvavia.mealPlans.model.MealPlanDetailsResponse

internal class MealPlanMapper(
    val recipeMapper: RecipeMapper,
) : MeasurementTransformer<MealPlanDetailsResponse, MealPlan> {

    suspend fun groupRecipesByMealType(
        response: MealPlanDetailsResponse,
    ): Map<MealType, List<Recipe>> {
        // Categories from all items, with nulls dropped and duplicates removed; a null item list
        // gives an empty map.
        val categories = response.mealPlanItems?.flatMap {
            (it.mealPlanCategories ?: emptyList()).filterNotNull()
        }?.distinct() ?: emptyList()

        // Recipes keep the comparator's item order; an item whose slug matches no recipe is
        // skipped.
        return categories.associateWith { category ->
            response.mealPlanItems
                ?.sortedWith(MealPlanItemComparator())
                ?.filter { item ->
                    item.mealPlanCategories?.contains(category) == true
                }?.mapNotNull { planItem ->
                    response.recipes?.firstOrNull { it.slug == planItem.recipeSlug }
                        ?.let { recipeMapper.map(it) }
                } ?: emptyList()
        }.mapKeys { (key, _) ->
            when (key) {
                // The when has no else, so every MealCategory case must map to a MealType.
                MealCategory.breakfast -> MealType.Breakfast
                MealCategory.dinner -> MealType.Dinner
                MealCategory.snack -> MealType.Snack
                MealCategory.lunch -> MealType.Lunch
            }
        }
    }

    suspend fun mapToResult(response: MealPlanDetailsResponse) = MealPlan(
        id = response.mealPlanId,
        title = response.title,
        bannerUrl = response.bannerUrl,
        items = groupRecipesByMealType(response),
    )

    override suspend fun map(input: MealPlanDetailsResponse): MealPlan = mapToResult(input)
}
