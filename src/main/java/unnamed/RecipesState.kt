/*
 * Holds recipes state; defaults are an empty list, loading, and recipes disabled.
 */
package unnamed

data class RecipesState(
    val recipes: List<Recipe> = listOf(),
    val loadingState: LoadState = LoadState.LoadingState,
    val recipesEnabled: Boolean = false
)
