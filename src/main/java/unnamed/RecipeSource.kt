/*
 * Four recipe source entries, each with a source string equal to its name.
 */
package unnamed

enum class RecipeSource(
    val source: String,
) {
    Search("Search"),
    AllRecipes("AllRecipes"),
    FilteredRecipes("FilteredRecipes"),
    MealPlans("MealPlans")
}
