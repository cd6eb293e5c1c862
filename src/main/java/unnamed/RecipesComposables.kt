/*
 * Builds the recipes section: a title, then a horizontal row of recipe cards whose display depends
 * on the loading state, with a retry view on error. RecipesContent hands three content lambdas to
 * AnimatedPulsingContent; RecipesErrorContent shows a message and a try-again button;
 * RecipeItemsList draws the same row without click handling.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun RecipesContent(
    recipes: List<Recipe>,
    loadingState: LoadState,
    onRecipePressed: (Recipe) -> Unit,
    onRecipesTryAgainClick: () -> Unit,
) {
    Spacer(Modifier.height(24.dp))
    Text(
        text = stringResource(R.string.compass_macro_feedback_recipes_title),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = LocalAppColors.current.titleText,
        style = appTypography().sectionTitle(),
    )
    Spacer(Modifier.height(12.dp))
    // Receives the loaded, loading and error views as separate lambdas, along with loadingState
    // and a placeholder count of 5.
    AnimatedPulsingContent(
        loadingState = loadingState,
        placeholderCount = 5,
        loadedContent = {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                items(recipes) { recipe ->
                    ClickableCard(
                        onClick = { onRecipePressed(recipe) },
                    ) {
                        RecipeCardContent(recipe)
                    }
                }
            }
        },
        loadingContent = { LoadingPlaceholder() },
        errorContent = { RecipesErrorContent(onRecipesTryAgainClick) },
    )
}

@Composable
fun RecipesErrorContent(onRecipesTryAgainClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.compass_macro_feedback_recipes_error),
            color = LocalAppColors.current.errorText,
            textAlign = TextAlign.Center,
            style = appTypography().errorBody(),
        )
        Spacer(Modifier.height(8.dp))
        // Pressing the button calls onRecipesTryAgainClick directly, with no state change here.
        TextButton(
            text = stringResource(R.string.common_try_again),
            onClick = onRecipesTryAgainClick,
        )
    }
}

/**
 * Uses the same padding and spacing as the loaded row in RecipesContent, but its cards are not
 * clickable.
 */
@Composable
fun RecipeItemsList(
    recipes: List<Recipe>,
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        items(recipes) { recipe ->
            RecipeCardContent(recipe)
        }
    }
}
