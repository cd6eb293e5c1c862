/*
 * Recipe screen state; the defaults give an empty, disabled list.
 */
package unnamed

data class RecipesState2(
    val recipes: List<Recipe> = emptyList(),
    val loadingState: K41 = K41.b,
    val recipesEnabled: Boolean = false,
)
