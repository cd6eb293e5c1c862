/*
 * Coroutine body that loads filters for the view model's selected categories and writes them into
 * the nested view state. It also sets whether the filters screen shows, based on the entry route.
 */
package unnamed

import com.garvavia.discover.recipes.result.RecipesResultScreenEntryRoute
import kotlinx.coroutines.CoroutineScope

internal class ShowFiltersSuspendLambda(
    private val viewModel: RecipesViewModel2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // With no selected categories it returns without querying the repository.
        val model = getModel() ?: return
        finishFilters(viewModel, viewModel.recipeFilterRepository.getFilters(model))
    }

    // region private functions

    private fun finishFilters(
        viewModel: RecipesViewModel2,
        result: Any?,
    ) {
        val selectedFilters = result as List<RecipeFilter>
        val viewState = viewModel.viewState()
        val currentState = viewModel.viewState().value
        val updatedViewState = viewModel.viewState().value.value.copy(
            selectedFilters = selectedFilters,
            showFiltersScreen = viewModel.entryRoute.value == RecipesResultScreenEntryRoute.FromFiltersScreen,
        )
        // The updated inner state is put back by copying the outer value, then assigned to the
        // same holder read at the start.
        viewState.value = currentState.copy(value = updatedViewState)
    }

    private fun getModel() = viewModel.selectedCategories

    // endregion
}
