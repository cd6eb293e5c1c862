/*
 * Builds the recipes screen in Compose: a titled bar with a search and filter row, and a body
 * chosen by the load status. On success the body is a lazy list with one recipe section per
 * category. Loading shows an animation, an error shows a retry view, and an empty status shows
 * nothing. An effect tied to the list's scroll position works with the load-more callback, so
 * paging follows scrolling. Every user action is passed up as a callback, and the screen keeps no
 * state of its own beyond the list's scroll state.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun RecipesScreen(
    viewState: RecipeCategoryList,
    status: ContentKey,
    onRecipePressed: (Recipe, MealCategory) -> Unit,
    onLoadMoreCategorizedRecipes: () -> Unit,
    onAllButtonPressed: (MealCategory) -> Unit,
    onFilterButtonPressed: () -> Unit,
    onSearchPressed: () -> Unit,
    onTryAgainPressed: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // The content lambda receives the inner padding, and only the success list applies it.
    IconButton(
        title = R.string.learn_allrecipes_nav_title,
        onBackPressed = onBackPressed,
        topRowContent = { SearchBar(
            onFilterButtonPressed = onFilterButtonPressed,
            onSearchPressed = onSearchPressed,
        ) },
    ) { padding ->
        when (status) {
            is UpdateSuccess ->
                CategorizedRecipesList(
                    modifier = Modifier.padding(padding),
                    categorizedRecipes = viewState.categorizedRecipes,
                    showFooter = viewState.showFooter,
                    showError = viewState.showError,
                    onRecipePressed = onRecipePressed,
                    onAllButtonPressed = onAllButtonPressed,
                    onLoadMoreCategorizedRecipes = onLoadMoreCategorizedRecipes,
                    onPaginationTryAgainPressed = onTryAgainPressed,
                )
            is EmptyValues -> {}
            is LoadingState -> LottiePreview()
            is ErrorState -> ErrorContent(onTryAgainPressed = onTryAgainPressed)
        }
    }
}

@Composable
fun CategorizedRecipesList(
    modifier: Modifier,
    categorizedRecipes: List<CategorizedRecipes>,
    showFooter: Boolean,
    showError: Boolean,
    onRecipePressed: (Recipe, MealCategory) -> Unit,
    onAllButtonPressed: (MealCategory) -> Unit,
    onLoadMoreCategorizedRecipes: () -> Unit,
    onPaginationTryAgainPressed: () -> Unit,
) {
    // The list state is remembered across recompositions, so the scroll position survives, and the
    // effect below reads the same object.
    val listState = rememberLazyListState()
    // The item-building lambda is remembered and keyed on the data and callbacks it uses, so a new
    // lambda is built only when one of them changes. onLoadMoreCategorizedRecipes is not a key,
    // since the lambda never calls it.
    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier,
        content = remember<LazyListScope.() -> Unit>(
            categorizedRecipes,
            showFooter,
            modifier,
            showError,
            onRecipePressed,
            onAllButtonPressed,
            onPaginationTryAgainPressed,
        ) {
            {
                // Each category becomes one section, and every section receives the same footer
                // and error flags.
                items(items = categorizedRecipes) { categorizedRecipesItem ->
                    AllRecipesSection(
                        onAllButtonPressed = onAllButtonPressed,
                        onRecipePressed = onRecipePressed,
                        categorizedRecipes = categorizedRecipesItem,
                        showFooter = showFooter,
                        showError = showError,
                        onPaginationTryAgainPressed = onPaginationTryAgainPressed,
                    )
                }
            }
        },
    )

    // Keyed on firstVisibleItemIndex, the effect restarts whenever the top visible item changes.
    // For example, scrolling from item 2 to item 3 cancels the old run and starts a new one with
    // the current list and callback.
    LaunchedEffect(listState.firstVisibleItemIndex) {
        RecipeListEndEffect(
            listState = listState,
            categorizedRecipes = categorizedRecipes,
            onLoadMoreCategorizedRecipes = onLoadMoreCategorizedRecipes,
        )
    }
}

@Composable
fun SearchBar(
    onFilterButtonPressed: () -> Unit,
    onSearchPressed: () -> Unit,
) {
    // The row background comes from readLocalColors, while the filter icon tint comes from
    // WeightLogScreenUi.localColors.
    val colors = ComposeUtils2.readLocalColors()
    val theme = WeightLogScreenUi.localColors.current
    // The bottom padding works out to 12 dp, written as 6 * 2, and the end padding is zero.
    Row(
        modifier = Modifier
            .background(colors.backgroundColor, Shapes.rectangleShape)
            .fillMaxWidth()
            .padding(start = 16.dp, end = 0.dp, top = 4.dp, bottom = (6 * 2).dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the search field all the row width left over after the filter icon.
        HideableSearchField(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            placeholderText = R.string.recipes_search_bar_placeholder,
            onPressed = onSearchPressed,
        )
        // The extra 8 dp of top padding shifts the filter icon below the row's vertical centre.
        Scaffold.iconButton(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(top = 8.dp),
            icon = R.drawable.ic_filter,
            tint = theme.iconTint,
            onPressed = onFilterButtonPressed,
        )
    }
}
