/*
 * Turns recipe navigation events from a flow into calls on the fragment's navigator state, one
 * navigation per collected value. Going back calls navigateUp, and each other event navigates with
 * arguments built from the event's fields or with fixed directions.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.discover.recipes.home.CategorizedRecipesFragment
import com.garvavia.discover.recipes.result.RecipesResultScreenEntryRoute
import kotlinx.coroutines.flow.FlowCollector

class RecipesNavigationCollector<T>(private val fragment: CategorizedRecipesFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value is cast to RecipeNavigationEvent, so a value of any other type throws
        // ClassCastException.
        when (val event = value as RecipeNavigationEvent) {
            RecipeNavigationEvent.GoBack -> fragment.navigator.state.navigateUp()
            is RecipeNavigationEvent.NavigateToWebView -> {
                fragment.navigator.state.navigate(
                    RecipeWebViewArgs(
                        event.title,
                        event.url,
                        event.contentId,
                        event.discoverContentType.stringValue
                    )
                )
            }

            is RecipeNavigationEvent.NavigateToCategorizedRecipeList -> {
                // Each category entry adds its category, in order, to the array passed as the
                // filter.
                val filterCategories = event.category.toIterable().map { it.category }.toTypedArray()
                fragment.navigator.state.navigate(
                    RecipesResultArgs(
                        RecipesResultScreenEntryRoute.FromCategoriesFilter,
                        filterCategories
                    )
                )
            }

            RecipeNavigationEvent.NavigateToFilterRecipe -> fragment.navigator.state.navigate(
                ToRecipesFilterDirections(0)
            )

            RecipeNavigationEvent.NavigateToSearchRecipe -> fragment.navigator.state.navigate(
                ActionOnlyDirections(R.id.to_recipesSearchFragment)
            )
        }
    }
}
