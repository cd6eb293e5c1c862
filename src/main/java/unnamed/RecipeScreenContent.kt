/*
 * Binds RecipeFeedbackScreen to viewModel, routing recipe taps, retry and close to its handlers;
 * close maps to onBackPressed.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun RecipeScreenContent(uiState: NutritionCompassViewState, viewModel: RecipeViewModel) {
    RecipeFeedbackScreen(
        viewState = uiState,
        onRecipePressed = viewModel::onRecipePressed,
        onRecipesTryAgainClick = viewModel::onRecipesTryAgainClick,
        onCloseClicked = viewModel::onBackPressed,
    )
}
