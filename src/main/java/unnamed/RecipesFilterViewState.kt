/*
 * Immutable recipe filter screen state: all filters, the selected categories and the action
 * button's enabled flag and title.
 */
package unnamed

data class RecipesFilterViewState(
    val allFilters: List<RecipeFilter>,
    val selectedCategories: List<MealCategory>,
    val actionButtonEnabled: Boolean,
    val actionButtonTitle: Int,
)
