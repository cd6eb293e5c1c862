/*
 * Fills the recipes state for the screen's category. It first publishes five blank placeholder
 * recipes, then fetches the category's recipes from the repository. It stores them with a success
 * state, or sets an error state when the list is empty or the fetch throws.
 */
package unnamed

suspend fun NutritionCompassFeedbackViewModel.loadRecipes(): Unit{
    // These five blank recipes remain in the state until the fetch completes.
    val mockRecipes = (0 until 5).map { Recipe("", "", "", "", null) }
    uiState.value = uiState.value.copy(
        nutritionCompassState = uiState.value.nutritionCompassState.copyWithRecipes(
            RecipesState(mockRecipes)
        )
    )
    val category = ScreenRenderer.toRecipeCategory(arguments.category)
    // runCatching also catches CancellationException, so a cancelled fetch lands in onFailure.
    runCatching { repository.fetchCategoryRecipes(category) }.onSuccess { recipes ->
        uiState.value = uiState.value.copy(
            nutritionCompassState = uiState.value.nutritionCompassState.copyWithRecipes(
                uiState.value.nutritionCompassState.recipesState.copy(
                    recipes = recipes,
                    screenState = if (recipes.isEmpty()) ScreenState.ErrorState else ScreenState.SuccessState
                )
            )
        )
    }.onFailure {
        // Only screenState changes here, so the five placeholder recipes stay in the state after a
        // failure.
        uiState.value = uiState.value.copy(
            nutritionCompassState = uiState.value.nutritionCompassState.copyWithRecipes(
                uiState.value.nutritionCompassState.recipesState.copy(
                    screenState = ScreenState.ErrorState
                )
            )
        )
    }
}
