/*
 * Calls CategorizedRecipesFragment.collectRecipeList with the fragment and state, suspending until
 * it returns.
 */
package unnamed

import com.garvavia.discover.recipes.home.CategorizedRecipesFragment

suspend fun collectCategorizedRecipes(fragment: CategorizedRecipesFragment, state: RecipesViewModel) {
    CategorizedRecipesFragment.collectRecipeList(fragment, state)
}
