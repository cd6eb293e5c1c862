/*
 * Renders a paged recipe list screen. RecipesScaffold collects the view model's UI state and picks
 * its body by the state's type: the list on success, a loading indicator, an error with retry, or
 * nothing before the first load. RecipesList shows the recipes in a lazy column and calls
 * onLoadMoreData when the last row scrolls into view. When there are no recipes it also shows an
 * empty state whose button opens the filter.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun EmptyRecipesState(onFilterPressed: () -> Unit) {
  val horizontalPadding = 16.dp
  // Pads 16dp on the sides and 24dp on top and bottom, then centres the empty-state content.
  Box(
      modifier = Modifier.fillMaxSize().padding(horizontalPadding, 24.dp),
      contentAlignment = Alignment.Center,
  ) {
    // The trailing lambda fills the empty state's action slot with a button that calls
    // onFilterPressed.
    EmptyState(
        drawable = R.drawable.illustration_empty_state_recipes,
        title = R.string.recipes_filter_empty_title,
        body = R.string.recipes_filter_empty_body,
    ) {
      IconTextButton(
          text = stringResource(R.string.recipes_filter_empty_action),
          onClick = onFilterPressed,
      )
    }
  }
}

@Composable
fun RecipesList(
    modifier: Modifier,
    hasFilters: Boolean,
    isLoading: Boolean,
    isRefreshing: Boolean,
    recipes: List<Recipe>,
    categories: List<Category>?,
    onRecipeSelected: (Recipe) -> Unit,
    onFilterPressed: () -> Unit,
    onFilterRemoved: (Category) -> Unit,
    onTryAgainPressed: () -> Unit,
    onLoadMoreData: () -> Unit,
) {
  Column(modifier = modifier) {
    val state: LazyListState = rememberLazyListState()
    val contentPadding =
        PaddingValues(
            top = if (hasFilters && !categories.isNullOrEmpty()) 16.dp else 20.dp,
            bottom = 20.dp,
        )
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      items(recipes) { recipe ->
        RecipeItem(recipe) { onRecipeSelected(recipe) }
      }
    }

    // Requests the next page each time scrolling brings the last item of the list into view.
    val reachedEnd by remember(state) {
      // Recomputed on every layout pass, but readers are only told when the boolean flips, so
      // scrolling does not recompose on each frame.
      derivedStateOf {
        val lastVisible = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        // With 20 items and row 19 visible, 19 >= 19 gives true. With no visible rows, lastVisible
        // is null and the result is false.
        lastVisible != null && lastVisible >= state.layoutInfo.totalItemsCount - 1
      }
    }
    // Keyed on reachedEnd, so onLoadMoreData runs once per false-to-true change, not again while
    // the end stays in view. It also fires after the first layout if all rows fit on screen.
    LaunchedEffect(reachedEnd) { if (reachedEnd) onLoadMoreData() }
  }

  // The empty state is emitted after the Column, in the same parent, rather than in its place.
  if (recipes.isEmpty()) {
    EmptyRecipesState(onFilterPressed)
  }
}

@Composable
fun RecipesScaffold(
    viewModel: ResultsViewModel,
    onRecipeSelected: (Recipe) -> Unit,
    onFilterPressed: () -> Unit,
    onFilterRemoved: (Category) -> Unit,
    onTryAgainPressed: () -> Unit,
    onLoadMoreData: () -> Unit,
    onBackPressed: () -> Unit,
) {
  val uiState = viewModel.uiState.collectAsState().value

  // uiState.value carries the screen data, while uiState.state chooses which body is shown below.
  val state = uiState.value

  ScaffoldWithBack(
      title = state.title,
      onBackPressed = onBackPressed,
      actions = {
        if (state.showFilter) {
          // The filter action appears only when the state's showFilter flag is set.
          ToolbarIconButton(
              iconRes = R.drawable.ic_filter,
              tint = AppTheme.colors.toolbarIcon,
              onClick = onFilterPressed,
          )
        }
      },
      content = { innerPadding ->
        when (uiState.state) {
          is UpdateSuccess -> {
            // innerPadding from the scaffold keeps the list clear of the toolbar area.
            RecipesList(
                modifier = Modifier.padding(innerPadding),
                hasFilters = state.hasFilters,
                isLoading = state.isLoading,
                isRefreshing = state.isRefreshing,
                recipes = state.recipes,
                categories = state.categories,
                onRecipeSelected = onRecipeSelected,
                onFilterPressed = onFilterPressed,
                onFilterRemoved = onFilterRemoved,
                onTryAgainPressed = onTryAgainPressed,
                onLoadMoreData = onLoadMoreData,
            )
          }
          is LoadingState -> LoadingIndicator()
          is ErrorState ->
              ErrorContent(
                  message = R.string.recipes_pagination_error,
                  onRetry = onTryAgainPressed,
              )

          // Before any load result arrives, the body stays empty.
          Initial -> Unit
        }
      },
  )
}
