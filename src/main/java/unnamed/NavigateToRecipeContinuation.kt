package unnamed

import kotlinx.coroutines.delay

// Loads the recipe with the given id; navigates to it after a short delay, or reports it as missing.
internal suspend fun CategorizedRecipesViewModel.performNavigateToRecipe(recipeId: String) {
        val result = runSafely { repository.fetchRecipe(recipeId) }
        // A failed fetch, already logged by runSafely, is reported as a missing recipe is.
        if (result.isFailure) {
            uiEvents.send(UiEvent.ShowToastWithMessage(0))
            return
        }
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
