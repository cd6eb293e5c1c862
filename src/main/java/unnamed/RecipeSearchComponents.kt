/*
 * Builds the recipe search screen in Compose: a Scaffold whose top bar holds a back button and a
 * search field, and whose body is RecipeList, fed from the current SearchUiState. RecipeList shows
 * a two-column grid of recipes, an error item with retry, or a trailing shimmer while loading, and
 * asks for another page when the last recipe scrolls into view. An empty recipe list adds a
 * full-size empty-state panel. User actions are passed up as callbacks, and the only state held
 * here is the grid's scroll state.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * Fills the available space with the neutral background and places EmptyState at the top start,
 * padded 16dp at the sides and 24dp at top and bottom; the icon and title default to null.
 */
@Composable
fun MetricsHeader(
    @DrawableRes iconRes: Int? = null,
    @StringRes titleRes: Int? = null,
    @StringRes descriptionRes: Int?
) {
    Box(
        modifier = Modifier
            .background(color = LocalColors.current.neutral7)
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        EmptyState(
            iconRes = iconRes,
            titleRes = titleRes,
            descriptionRes = descriptionRes
        )
    }
}

/**
 * Reads viewState.value during composition, so each new SearchUiState recomposes the list with
 * fresh loading, error and recipe values; testTagsAsResourceId exposes test tags such as
 * sharedSearchBar as resource ids to UI test tooling.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RecipeSearchScreen(
    viewState: State<SearchUiState>,
    onQueryChanged: (String) -> Unit,
    onClearAllPressed: () -> Unit,
    onRecipeSelected: (Recipe) -> Unit,
    onTryAgainPressed: () -> Unit,
    onLoadMoreData: () -> Unit,
    onBackPressed: () -> Unit
) {
    AppTheme {
        // Uses the same neutral7 color as MetricsHeader, so the empty-state panel matches the
        // screen background.
        Scaffold(
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            topBar = {
                SearchTopBar(
                    onQueryChanged = onQueryChanged,
                    onClearAllPressed = onClearAllPressed,
                    onBackPressed = onBackPressed
                )
            },
            containerColor = LocalColors.current.neutral7
        ) { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                RecipeList(
                    isLoading = viewState.value.isLoading,
                    isError = viewState.value.isError,
                    recipes = viewState.value.recipes,
                    onRecipeSelected = onRecipeSelected,
                    onTryAgainPressed = onTryAgainPressed,
                    onLoadMoreData = onLoadMoreData
                )
            }
        }
    }
}

/**
 * The text field takes weight 1f, so it fills the width left after the back button and the 16dp
 * end padding; statusBarsPadding keeps the row below the status bar.
 */
@Composable
fun SearchTopBar(
    onQueryChanged: (String) -> Unit,
    onClearAllPressed: () -> Unit,
    onBackPressed: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .padding(start = 2.dp, top = 4.dp, end = 16.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DigaBackButton(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(top = 8.dp),
            iconRes = R.drawable.ic_back,
            onClick = onBackPressed
        )

        DigaTextInputField(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .testTag("sharedSearchBar"),
            placeholderStringRes = R.string.recipes_search_bar_placeholder,
            singleLine = true,
            inputType = InputFieldType.Search,
            onValueChange = onQueryChanged,
            onSearchPressed = onClearAllPressed,
        )
    }
}

/**
 * When isError is set, the grid shows only the error item, whatever recipes or isLoading hold;
 * otherwise it shows each recipe and, while loading, one shimmer item after them.
 */
@Composable
fun RecipeList(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    isError: Boolean,
    recipes: List<Recipe>,
    onRecipeSelected: (Recipe) -> Unit,
    onTryAgainPressed: () -> Unit,
    onLoadMoreData: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        val gridState = rememberLazyGridState()
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxWidth(),
            state = gridState,
            contentPadding = PaddingValues(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            when {
                isError -> {
                    item {
                        LoadFailedDescription(
                            onRetryAction = onTryAgainPressed
                        )
                    }
                }

                else -> {
                    // Keying by recipe.id lets animateItem animate a recipe that moves when the
                    // list changes; ids must be unique, because a lazy grid throws on duplicate
                    // keys.
                    items(
                        items = recipes,
                        key = { recipe -> recipe.id }) { recipe ->
                        RecipeItem(
                            modifier = Modifier.animateItem(),
                            recipe = recipe,
                            onRecipeSelected = onRecipeSelected
                        )
                    }

                    // The shimmer is one extra grid item after the recipes, so it takes the next
                    // free cell of the two columns.
                    if (isLoading) {
                        item {
                            ShimmerLoading()
                        }
                    }
                }
            }
        }

        // The effect restarts only when the first visible index changes. Example: with 10 recipes
        // lastIndex is 9, so once the last visible item is index 9, or the shimmer at 10,
        // onLoadMoreData is called.
        LaunchedEffect(gridState.firstVisibleItemIndex) {
            // Ask for the next page once the last loaded recipe is in view
            val lastVisibleIndex = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            if (recipes.isNotEmpty() && lastVisibleIndex != null && lastVisibleIndex >= recipes.lastIndex) {
                onLoadMoreData()
            }
        }
    }

    // The check looks only at recipes, so the panel also appears while isLoading or isError is
    // true.
    if (recipes.isEmpty()) {
        MetricsHeader(
            iconRes = R.drawable.illustration_empty_state_recipes,
            titleRes = R.string.recipes_filter_empty_title,
            descriptionRes = R.string.search_recipes_no_results_description
        )
    }
}
