/*
 * Meal plan data with recipe lists keyed by meal type; the map may be null.
 */
package unnamed

data class MealPlan(
    val id: Long,
    val title: String,
    val bannerUrl: String,
    val recipes: Map<MealType3, List<Recipe>>?,
)
