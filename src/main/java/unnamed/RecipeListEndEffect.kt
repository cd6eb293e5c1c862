/*
 * Calls onReachedEnd when the last visible item's index equals the last recipe index; for example,
 * 10 recipes with last visible index 9 triggers it.
 */
package unnamed

class RecipeListEndEffect(
    val listState: ListScrollState,
    val recipes: List<CategorizedRecipes>,
    val onReachedEnd: () -> Unit,
) {
    suspend fun run() {
        val visibleItem = CollectionsHelper.lastOrNull(listState.layoutInfo().visibleItems())
        if (visibleItem != null) {
            if (visibleItem.getIndex() == (recipes.size - 1)) {
                onReachedEnd()
            }
        }
    }
}
