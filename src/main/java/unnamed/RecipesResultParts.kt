package unnamed

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.garvavia.diga.R
import com.garvavia.discover.recipes.result.RecipesFragment
import com.garvavia.discover.recipes.result.RecipesResultScreenEntryRoute
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

// The recipes of a selection of categories (RecipesFragment): its injection, navigation, view model and
// the names RecipesScaffold is written with.

/** The fragment component's injection of the recipes results (FragmentComponentImpl). */
interface RecipesFragmentInjector {
    fun inject(recipesFragment: RecipesFragment)
}

/** The recipes results' generated Hilt base: its fragment component injects it once, on attach. */
abstract class RecipesBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as RecipesFragmentInjector).inject(this as RecipesFragment)
        }
    }
}

/** Where the recipes results go, on the fragment's navigation. */
class RecipesHolder(private val navController: NavController) {
    fun navigateTo(directions: NavDirections) = navController.navigate(directions)
}

typealias ResultsNavigator = RecipesHolder

/** Each place the results open goes through the fragment's navigator. */
class RecipesEventCollector(private val fragment: RecipesFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = fragment.recipesHolder.navigateTo(value as NavDirections)
}

/** The recipe filters as the recipes screens name them. */
typealias Category = MealCategory

/** The results: the screen's title, its filter button and chips, the recipes found so far. */
data class ResultsViewState(
    @StringRes val title: Int,
    val showFilter: Boolean,
    val categories: List<Category>,
    val recipes: List<Recipe> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
) {
    val hasFilters: Boolean get() = categories.isNotEmpty()
}

val StateValue<ResultsViewState>.value: ResultsViewState get() = data
val StateValue<ResultsViewState>.state: Any? get() = status

/** No results asked for yet. */
val Initial = EmptyValues

/**
 * The recipes carrying every category of `filtered_categories`, page by page. Coming from the filter
 * screen the filter can be changed there and a category taken off here; a category's own list (from the
 * categorised recipes) is titled by it and has no filter.
 */
class ResultsViewModel(
    private val dispatcher: CoroutineDispatcher,
    logger: TimberLogger,
    private val recipesUseCase: RecipeSearchRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ResultsViewState>(logger) {
    private val events = MutableSharedFlow<NavDirections>(extraBufferCapacity = 1)
    val event: SharedFlow<NavDirections> = events
    private var loadJob: Job? = null

    val uiState: MutableStateFlow<StateValue<ResultsViewState>>
        get() = state

    init {
        val categories = savedStateHandle.get<Array<String>>("filtered_categories").orEmpty().mapNotNull(MealCategory::fromKey)
        val fromFilters = savedStateHandle.get<RecipesResultScreenEntryRoute>("entry_route") != RecipesResultScreenEntryRoute.FromCategoriesFilter
        state = MutableStateFlow(StateValue(ResultsViewState(R.string.learn_allrecipes_nav_title, fromFilters, categories), Initial))
        if (!fromFilters && categories.size == 1) {
            viewModelScope.launch {
                val title = RecipeCategoryTitles().title(categories.single())
                updateState { it.copy(data = it.data.copy(title = title)) }
            }
        }
        load(reset = true)
    }

    private fun load(reset: Boolean) {
        if (!reset && (loadJob?.isCompleted == false || state.value.status !is UpdateSuccess)) return
        loadJob?.cancel()
        loadJob = viewModelScope.launch(dispatcher) {
            if (reset) updateState { it.toLoading() } else updateState { it.copy(data = it.data.copy(isLoading = true)) }
            val categories = state.value.data.categories
            runSafely { recipesUseCase.search(null, categories, reset) }
                .onSuccess { found ->
                    updateState {
                        StateValue(it.data.copy(recipes = if (reset) found else it.data.recipes + found, isLoading = false), UpdateSuccess())
                    }
                }
                .onFailure { updateState { if (reset) it.toError(null) else it.copy(data = it.data.copy(isLoading = false)) } }
        }
    }

    fun onLoadMoreData() = load(reset = false)

    fun onTryAgainPressed() = load(reset = true)

    fun onRecipeSelected(recipe: Recipe) {
        events.tryEmit(recipe.toWebView())
    }

    fun onFilterPressed() {
        events.tryEmit(ToRecipesFilterArgs(state.value.data.categories.map { it.category }.toTypedArray()))
    }

    fun onFilterRemoved(category: Category) {
        updateState { it.copy(data = it.data.copy(categories = it.data.categories - category)) }
        load(reset = true)
    }
}

/** The results on their view model; back as the activity goes back. */
@Composable
fun ResultsScreen(viewModel: ResultsViewModel, onNavigateTo: (NavDirections) -> Unit) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    RecipesScaffold(
        viewModel = viewModel,
        onRecipeSelected = viewModel::onRecipeSelected,
        onFilterPressed = viewModel::onFilterPressed,
        onFilterRemoved = viewModel::onFilterRemoved,
        onTryAgainPressed = viewModel::onTryAgainPressed,
        onLoadMoreData = viewModel::onLoadMoreData,
        onBackPressed = { backDispatcher?.onBackPressed() },
    )
}

/** A screen under a top bar with its title, the way back and its actions. */
@Composable
fun ScaffoldWithBack(
    @StringRes title: Int,
    onBackPressed: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) = ScaffoldLayout(
    topBar = { TopBar(stringResource(title), navigationIcon = { BackButton(onBackPressed) }, actions = actions) },
    content = content,
)

/** An icon of a top bar in its tint. */
@Composable
fun ToolbarIconButton(iconRes: Int, tint: Color, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = Modifier.testTag("toolbar_icon")) {
        Icon(painterResource(iconRes), contentDescription = null, tint = tint)
    }
}

/** A failed load: its message and the way to try again. */
@Composable
fun ErrorContent(@StringRes message: Int, onRetry: () -> Unit) = Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    EmptyState(image = null, title = message) {
        IconTextButton(text = stringResource(R.string.common_try_again), onClick = onRetry)
    }
}

/** An empty list's picture, title and text, with an action beneath. */
@Composable
fun EmptyState(drawable: Int, @StringRes title: Int, @StringRes body: Int, content: @Composable () -> Unit) =
    EmptyState(image = drawable, title = title, subtitle = body, content = content)

/** A recipe's card in a list; a tap calls [onClick]. */
@Composable
fun RecipeItem(recipe: Recipe, onClick: () -> Unit) = RecipeItem(recipe = recipe, onRecipeSelected = { onClick() })
