/*
 * Loads recipes for the selected filters and folds either the result or the failure into the view
 * model's UI state.
 */
package unnamed

suspend fun RecipesViewModel.fetchRecipes(forceRefresh: Boolean) {
    // A previous Failure is switched back to Loading before retrying.
    if (uiState.value.status is Failure) updateState { it.copy(status = Loading) }

    runCatching {
        recipeService.getRecipes(
            filters = filteredCategories,
        )
    }.onSuccess { recipes ->
        updateState { state -> reduceRecipesLoaded(state, recipes, forceRefresh) }
    }.onFailure { error ->
        analyticsHelper.log(error)
        // If recipes are already listed, they are kept and an error flag is set; with no recipes,
        // the whole status becomes Failure.
        if (uiState.value.data.recipes.isNotEmpty()) {
            uiState.value =
                uiState.value.copy(
                    data =
                        uiState.value.data.copy(
                            isLoading = false,
                            isError = true,
                        ),
                )
        } else {
            updateState { it.copy(status = Failure) }
        }
    }
}
