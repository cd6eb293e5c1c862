package unnamed

import kotlinx.coroutines.delay

// Loads the recipe with the given id; navigates to it after a short delay, or reports it as missing.
internal suspend fun CategorizedRecipesViewModel.performNavigateToRecipe(recipeId: String) {
        val result = runSafely { repository.fetchRecipe(recipeId) }
        // A failed fetch ends here with no toast and no log; only a missing recipe is reported.
        if (result.isFailure) return
        val recipe = result.getOrNull()
        if (recipe != null) {
            // The navigation event is sent only after this pause.
            delay(200)
            navigationEvents.send(NavigationEvent.NavigateToWebView(recipe.title, recipe.viewUrl, recipe.id, ContentType.RECIPE))
        } else {
            uiEvents.send(UiEvent.ShowToastWithMessage(0))
            logger.logError(RuntimeException("Recipe with id $recipeId not found"))
        }
}
