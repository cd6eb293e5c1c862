/*
 * Loads recipes for the view model's fixed category list, passes them through the entry collector,
 * and publishes a loaded, partial-error or error state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FetchCategorizedRecipesCoroutine(val viewModel: CategorizedRecipesViewModel, val forceUpdate: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is shown only when retrying after a failure; otherwise the current state stays
        // visible while the request runs.
        if (viewModel.state.value.status is RecipeState.Failure) {
            viewModel.updateState(RecipeState.Loading)
        }
        runCatching {
            val recipesByCategory = viewModel.repository.loadCategorizedRecipes(CategorizedRecipesViewModel.categories)
            viewModel.entryCollector.collectEntries(recipesByCategory)
        }.onSuccess { categorizedRecipes ->
            viewModel.updateState(RecipeState.Loaded(forceUpdate, viewModel, categorizedRecipes))
        }.onFailure { e ->
            viewModel.errorLogger.logError(e)
            // Any exception from loading or collecting lands here after being logged.
            val state = viewModel.state.value.value
            // Keep already loaded categories and only flag the server error
            if (state.categories.isNotEmpty()) {
                viewModel.state.value = viewModel.state.value.copy(value = state.copy(isLoading = false, isServerError = true))
            } else {
                viewModel.updateState(RecipeState.Error())
            }
        }
    }
}
