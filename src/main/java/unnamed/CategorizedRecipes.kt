/*
 * Groups the recipes of one meal category with a title value.
 */
package unnamed

data class CategorizedRecipesUi(
    val category: MealCategory,
    val categoryTitle: Int,
    val recipes: List<Recipe>
)
