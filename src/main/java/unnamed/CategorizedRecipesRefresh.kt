/*
 * Suspends while the fragment runs collectCategories against the given view model.
 */
package unnamed

import com.garvavia.discover.recipes.home.CategorizedRecipesFragment

suspend fun refreshCategorizedRecipes(
    fragment: CategorizedRecipesFragment,
    viewModel: RecipesViewModel
) {
    fragment.collectCategories(viewModel)
}
