/*
 * Shows a sheet with feedback from a nutrition compass view state. It has an illustration, a
 * title, a description with marked parts, and then, when enabled, a list of recipes.
 * onCloseClicked goes to the back handler, the navigation icon and the top bar content, so every
 * way of closing uses one callback. Recipe taps and retry taps pass straight through to the recipe
 * section.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
internal fun RecipeFeedbackScreen(
    viewState: NutritionCompassViewState,
    onRecipePressed: (Recipe) -> Unit,
    onRecipesTryAgainClick: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    ModalSheetBackHandler {
        onCloseClicked()
    }

    val colors = LocalAppColorPalette.current

    SheetScaffold(
        showDivider = false,
        navigationIconTint = colors.neutral1,
        navigationIcon = R.drawable.ic_close,
        onNavigationIconClick = onCloseClicked,
        title = {
            TopBarSurface {
                SheetTopBarContent(onCloseClicked)
            }
        },
    ) {
        // padding(it) applies the inner padding that SheetScaffold hands to this lambda. The
        // column scrolls, so long descriptions and recipe lists stay reachable.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The illustration spans the full width at a fixed 130 dp height. ContentScale.Fit
            // scales it to fit inside that box and keeps its aspect ratio.
            Image(
                painterResource(viewState.illustration),
                contentDescription = "nutrition compass feedback illustration",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(130.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(viewState.title),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = LocalAppColorPalette.current.textPrimary,
                style = appTypography().title()
            )
            Spacer(Modifier.height(12.dp))
            // The description is split on three underscores before highlightedText gets it. For
            // example, "Eat ___more fiber___ daily" becomes "Eat ", "more fiber" and " daily".
            Text(
                text = highlightedText(stringResource(viewState.description).split("___")),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = LocalAppColorPalette.current.textPrimary,
                style = appTypography().body()
            )
            // All three recipe inputs come straight from the view state and the callers'
            // callbacks. This column does no filtering of its own.
            RecipeResultsContent(
                viewState.recipesState,
                onRecipePressed,
                onRecipesTryAgainClick
            )
        }
    }
}

/**
 * Shows the recipe section only when the state enables it, and hands its recipes, loading state
 * and callbacks to RecipesContent.
 */
@Composable
internal fun RecipeResultsContent(
    state: RecipesState,
    onRecipePressed: (Recipe) -> Unit,
    onRecipesTryAgainClick: () -> Unit
) {
    // When recipes are disabled, nothing is composed, and the loading state and retry callback are
    // ignored.
    if (!state.recipesEnabled) return

    RecipesContent(
        featuredRecipes = state.recipes,
        loadingState = state.loadingState,
        onRecipePressed = onRecipePressed,
        onTryAgainClick = onRecipesTryAgainClick,
    )
}
