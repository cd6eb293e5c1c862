/*
 * Shows the recipe catalogue grouped by category and loads it page by page. RecipeHomeScreen
 * collects RecipesViewModel's state and asks for more once the last category scrolls into view.
 * The view model appends each new page to the categories already shown and sends navigation
 * directions and error messages on two shared flows. CategoriesCollector and RecipeListCollector
 * receive those flows on the fragment side and turn them into navigation or an error message.
 */
package unnamed

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.garvavia.diga.R
import com.garvavia.discover.recipes.home.CategorizedRecipesFragment
import com.garvavia.discover.recipes.result.RecipesResultScreenEntryRoute
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

// The recipes by category (CategorizedRecipesFragment): its injection, navigation, view model and screen.

/** The fragment component's injection of the categorised recipes (FragmentComponentImpl). */
interface RecipesComponent {
    /**
     * The collectors below read the fragment's contentNavigator and syncApi, so injection has to
     * happen before they start collecting.
     */
    fun inject(categorizedRecipesFragment: CategorizedRecipesFragment)
}

/** Where the categorised recipes go, on the fragment's navigation. */
class ContentNavigator(private val navController: NavController) {
    fun navigateTo(directions: NavDirections) = navController.navigate(directions)

    /** Back (the goal levels' explainer, which the component hands the same navigator). */
    fun navigateUp() = navController.navigateUp()
}

typealias Toasts = ToastPresenter

/** Each place the categorised recipes open goes through the fragment's navigator. */
class CategoriesCollector(private val fragment: CategorizedRecipesFragment) : FlowCollector<NavDirections> {
    /**
     * Navigates at once on the collecting coroutine, so the collection has to run where
     * NavController may be used, the main thread.
     */
    override suspend fun emit(value: NavDirections) = fragment.contentNavigator.navigateTo(value)
}

/** A further page that failed while recipes are shown is told in a message. */
class RecipeListCollector(private val fragment: CategorizedRecipesFragment) : FlowCollector<Int> {
    /**
     * The value is a string resource id, e.g. R.string.error_generic_message from onLoadMore's
     * failure branch.
     */
    override suspend fun emit(value: Int) = fragment.syncApi.showErrorRes(value)
}

/** The recipe search, opened by its action. */
object ToRecipesSearch : NavDirections {
    override val actionId: Int = R.id.to_recipesSearchFragment
    /**
     * Builds a new empty Bundle on each read, so the search opens without arguments.
     */
    override val arguments: android.os.Bundle get() = android.os.Bundle()
}

/** The categories loaded so far, each with its first recipes, and whether a further page is loading. */
data class CategorizedRecipesState(val categorizedRecipes: List<CategorizedRecipesUi> = emptyList(), val isLoading: Boolean = false)

/**
 * The catalogue by category, in MealCategory's order, five categories a page (RecipeSearchRepository
 * asks for each once); a category without recipes is not shown. A failure with nothing shown fails the
 * screen; with categories shown they stay and a message tells of it (FetchCategorizedRecipesCoroutine).
 */
class RecipesViewModel(
    private val dispatcher: CoroutineDispatcher,
    logger: TimberLogger,
    private val repository: RecipeSearchRepository,
) : BaseViewModel<CategorizedRecipesState>(logger) {
    /**
     * No replay: an event emitted while nothing collects is lost. With a collector, the single
     * buffer slot lets tryEmit succeed without suspending, and a second event sent before the
     * first is taken is dropped.
     */
    private val navigation = MutableSharedFlow<NavDirections>(extraBufferCapacity = 1)
    /**
     * Buffered the same way as navigation, so a message emitted while the screen isn't collecting
     * is lost.
     */
    private val messages = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    /**
     * Read-only views of the two flows for the fragment's collectors.
     */
    val categories: SharedFlow<NavDirections> = navigation
    val recipeList: SharedFlow<Int> = messages
    /**
     * The running page load, checked by onLoadMore so that only one page loads at a time.
     */
    private var loadJob: Job? = null
    /**
     * Set when a page comes back empty; onLoadMore then does nothing until onTryAgainPressed
     * clears it.
     */
    private var allLoaded = false

    init {
        // The state must exist before onLoadMore reads state.value, so it is set first; the first
        // page then starts as soon as the view model is created.
        state = MutableStateFlow(StateValue(CategorizedRecipesState(), EmptyValues))
        onLoadMore()
    }

    fun onLoadMore() {
        // Returns while a load is still active or everything is loaded; a null or completed
        // loadJob lets a new load start. For example, two scroll triggers in a row start only one
        // load.
        if (allLoaded || loadJob?.isCompleted == false) return
        loadJob = viewModelScope.launch(dispatcher) {
            // A snapshot taken before the load. It decides later between the full-screen loading
            // or error and the shimmer row or message, even if the state changes meanwhile.
            val shown = state.value.data.categorizedRecipes
            // With nothing shown, the whole screen switches to its loading status; otherwise the
            // status stays and isLoading only adds the shimmer row at the end of the list.
            if (shown.isEmpty()) updateState { it.toLoading() } else updateState { it.copy(data = it.data.copy(isLoading = true)) }
            runSafely { repository.loadCategorizedRecipes(ArrayList(MealCategory.entries)) }
                .onSuccess { byCategory ->
                    if (byCategory.isEmpty()) allLoaded = true
                    val titles = RecipeCategoryTitles()
                    // Walks MealCategory.entries rather than the map, so the result follows the
                    // enum's order and drops categories that are missing or empty. For example,
                    // the map {B: [r1], A: []} with entries A, B, C gives only B.
                    val added = MealCategory.entries.mapNotNull { category ->
                        byCategory[category]?.takeIf { it.isNotEmpty() }?.let { CategorizedRecipesUi(category, titles.title(category), it) }
                    }
                    // Appends to the list as it is when the update runs. The new state has
                    // isLoading false by default and a success status, which also ends a
                    // full-screen loading.
                    updateState { StateValue(CategorizedRecipesState(it.data.categorizedRecipes + added), UpdateSuccess()) }
                }
                .onFailure {
                    // Uses the snapshot from before the load: if the first page fails, the error
                    // screen with its retry is shown.
                    if (shown.isEmpty()) {
                        updateState { it.toError(null) }
                    } else {
                        // Keeps the categories and status as they are, removes the shimmer row,
                        // and reports the failure through messages instead.
                        updateState { it.copy(data = it.data.copy(isLoading = false)) }
                        messages.tryEmit(R.string.error_generic_message)
                    }
                }
        }
    }

    /**
     * Clearing allLoaded lets onLoadMore run again; it still does nothing while a load is active.
     */
    fun onTryAgainPressed() {
        allLoaded = false
        onLoadMore()
    }

    fun onRecipePressed(recipe: Recipe) {
        // The directions from recipe.toWebView go to the fragment's collector, which does the
        // navigation.
        navigation.tryEmit(recipe.toWebView())
    }

    fun onAllButtonPressed(category: MealCategory) {
        // Opens the results filtered to this single category, marked as coming from the categories
        // filter.
        navigation.tryEmit(RecipesResultArgs(RecipesResultScreenEntryRoute.FromCategoriesFilter, arrayOf(category.category)))
    }

    fun onFilterPressed() {
        navigation.tryEmit(ToRecipesFilterDirections())
    }

    fun onSearchPressed() {
        navigation.tryEmit(ToRecipesSearch)
    }
}

/** The recipes by category: search and filter in the top bar, a row of each category's recipes with its "all". */
@Composable
fun RecipeHomeScreen(viewModel: RecipesViewModel, onNavigateTo: (NavDirections) -> Unit) {
    // Null when no owner is provided; the back button then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // collectAsState recomposes the screen on each new state value.
    val uiState = viewModel.state.collectAsState().value
    ScaffoldWithBack(
        title = R.string.learn_allrecipes_nav_title,
        onBackPressed = { backDispatcher?.onBackPressed() },
        actions = {
            IconButton(onClick = viewModel::onSearchPressed, modifier = Modifier.testTag("recipes_search")) {
                Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.recipes_search_bar_placeholder), tint = AppTheme.colors.toolbarIcon)
            }
            ToolbarIconButton(R.drawable.ic_filter, AppTheme.colors.toolbarIcon, viewModel::onFilterPressed)
        },
    ) { padding ->
        UiStatusContent(status = uiState.status as? UiStatus ?: EmptyValues, onRetry = viewModel::onTryAgainPressed) {
            // Remembered so that the scroll position survives recomposition; the paging check
            // below reads its layout info.
            val listState = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.padding(padding),
                state = listState,
                contentPadding = PaddingValues(vertical = 20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Keys must be unique within the list; keying by category keeps each row's state
                // as more categories are appended.
                items(uiState.data.categorizedRecipes, key = { it.category }) { section ->
                    Column(Modifier.testTag("recipe_category")) {
                        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                            // weight(1f) lets the title take the row's free space, which pushes
                            // the "all" button to the end.
                            Text(stringResource(section.categoryTitle), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                            TextButton(onClick = { viewModel.onAllButtonPressed(section.category) }, modifier = Modifier.testTag("recipe_category_all")) {
                                Text(stringResource(R.string.learn_section_picks_action_all))
                            }
                        }
                        // Each category's recipes scroll sideways, with cards 200 dp wide.
                        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            // Keyed by recipe id, which must be unique within a category's row.
                            items(section.recipes, key = { it.id }) { recipe ->
                                RecipeItem(Modifier.width(200.dp), recipe, viewModel::onRecipePressed)
                            }
                        }
                    }
                }
                // The shimmer row appears only while a further page loads; the first page uses the
                // full-screen loading status instead.
                if (uiState.data.isLoading) item { ShimmerLoading() }
            }
            // The next categories once the last one shown is in view.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            // lastIndex is -1 for an empty list, so any visible item counts as the end. For
            // example, with 5 categories shown, atEnd becomes true once index 4, or the shimmer
            // row at 5, is visible.
            val atEnd = lastVisible != null && lastVisible >= uiState.data.categorizedRecipes.lastIndex
            // Keyed on atEnd and the count. Reaching the end asks once, and if the end is still in
            // view after a page is appended, the size change asks again. onLoadMore itself ignores
            // calls while loading or once everything is loaded.
            LaunchedEffect(atEnd, uiState.data.categorizedRecipes.size) {
                if (atEnd) viewModel.onLoadMore()
            }
        }
    }
}
