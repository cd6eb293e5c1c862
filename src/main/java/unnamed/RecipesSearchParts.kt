package unnamed

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import coil.compose.AsyncImage
import com.garvavia.diga.R
import com.garvavia.discover.recipes.search.RecipesSearchFragment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

// The recipe search (RecipesSearchFragment), with the recipe cards and rows the recipe screens share.

/** The fragment component's injection of the recipe search (FragmentComponentImpl). */
interface RecipesSearchFragmentInjector {
    fun inject(recipesSearchFragment: RecipesSearchFragment)
}

/** The recipe search's generated Hilt base: its fragment component injects it once, on attach. */
abstract class RecipesSearchBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as RecipesSearchFragmentInjector).inject(this as RecipesSearchFragment)
        }
    }
}

/** A recipe opens in the discover web view. */
fun Recipe.toWebView(): NavDirections = ToDiscoverWebViewFragment(viewUrl, id, ContentType.RECIPE.stringValue)

/** Each recipe the search opens goes through the fragment's navigator. */
class SearchResultsCollector(private val fragment: RecipesSearchFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = fragment.consentStateHolder.navigateTo(value as NavDirections)
}

/** What the search shows: the recipes found, a page loading, the whole search failed, a further page failed. */
data class SearchUiState(
    val recipes: List<Recipe> = emptyList(),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val showPaginationError: Boolean = false,
)

/**
 * The recipe search: the trimmed query is kept; each change cancels the running search and from three
 * characters on starts a new one after 300 ms (SearchQueryHandler, RecipesSearchContinuation2); pages
 * go on with the same query.
 */
class SearchViewModel(
    private val dispatcher: CoroutineDispatcher,
    logger: TimberLogger,
    private val recipesUseCase: RecipeSearchRepository,
    private val analytics: EventLogger2,
) : BaseViewModel<SearchUiState>(logger) {
    var query: String = ""
    private var searchJob: Job? = null
    private var loadMoreJob: Job? = null
    private val events = MutableSharedFlow<NavDirections>(extraBufferCapacity = 1)
    val searchResults: SharedFlow<NavDirections> = events

    init {
        state = MutableStateFlow(StateValue(SearchUiState(), UpdateSuccess()))
    }

    fun onQueryChanged(query: String) {
        if (this.query == query.trim()) return
        this.query = query.trim()
        searchJob?.cancel()
        // Below three characters no search starts.
        if (this.query.length >= 3) {
            searchJob = viewModelScope.launch(dispatcher) { search(this@SearchViewModel.query, newSearch = true) }
        }
    }

    fun onLoadMoreData() {
        if (loadMoreJob?.isCompleted == false || searchJob?.isCompleted == false || state.value.data.recipes.isEmpty()) return
        loadMoreJob = viewModelScope.launch(dispatcher) { search(query, newSearch = false) }
    }

    fun onTryAgainPressed() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(dispatcher) { search(query, newSearch = true) }
    }

    fun onClearAllPressed() = analytics.logEvent("Recipes Search Input Cleared", null)

    fun onRecipeSelected(recipe: Recipe) {
        events.tryEmit(recipe.toWebView())
    }

    private suspend fun search(query: String, newSearch: Boolean) {
        updateState { it.copy(data = it.data.copy(isLoading = true, isError = false, showPaginationError = false)) }
        val result = runCatching {
            delay(300)
            analytics.logEvent("Recipes Search Performed", mapOf("searchTerm" to query))
            recipesUseCase.search(query, null, reset = newSearch)
        }
        result.onSuccess { found ->
            updateState {
                it.copy(data = it.data.copy(recipes = if (newSearch) found else it.data.recipes + found, isLoading = false))
            }
        }
        result.exceptionOrNull()?.takeIf { it !is CancellationException }?.let { error ->
            TimberLogger().logError(error)
            // With no recipes shown the whole search fails; otherwise only the further page.
            updateState {
                if (it.data.recipes.isEmpty()) it.copy(data = it.data.copy(isLoading = false, isError = true))
                else it.copy(data = it.data.copy(isLoading = false, showPaginationError = true))
            }
        }
    }
}

/** The search on its view model; recipes open through the view model's events, back as the activity goes back. */
@Composable
fun SearchScreen(viewModel: SearchViewModel, onNavigateTo: (NavDirections) -> Unit) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val state = viewModel.state.collectAsState()
    val viewState = remember { derivedStateOf { state.value.data } }
    RecipeSearchScreen(
        viewState = viewState,
        onQueryChanged = viewModel::onQueryChanged,
        onClearAllPressed = viewModel::onClearAllPressed,
        onRecipeSelected = viewModel::onRecipeSelected,
        onTryAgainPressed = viewModel::onTryAgainPressed,
        onLoadMoreData = viewModel::onLoadMoreData,
        onBackPressed = { backDispatcher?.onBackPressed() },
    )
}

/** The kinds of text a field takes. */
enum class InputFieldType { Text, Search }

/** The back arrow of a screen's own top row. */
@Composable
fun DigaBackButton(modifier: Modifier, iconRes: Int, onClick: () -> Unit) = BackButton(onClick, modifier, iconRes)

/** A text field with its placeholder; a search field calls [onSearchPressed] on the keyboard's search key. */
@Composable
fun DigaTextInputField(
    modifier: Modifier,
    @StringRes placeholderStringRes: Int,
    singleLine: Boolean,
    inputType: InputFieldType,
    onValueChange: (String) -> Unit,
    onSearchPressed: () -> Unit,
) {
    var text by rememberSaveable { mutableStateOf("") }
    OutlinedTextField(
        value = text,
        onValueChange = {
            text = it
            onValueChange(it)
        },
        modifier = modifier,
        placeholder = { Text(stringResource(placeholderStringRes)) },
        singleLine = singleLine,
        keyboardOptions = KeyboardOptions(imeAction = if (inputType == InputFieldType.Search) ImeAction.Search else ImeAction.Done),
        keyboardActions = KeyboardActions(onSearch = { onSearchPressed() }),
    )
}

/** The empty state of a list: its picture, title and description. */
@Composable
fun EmptyState(@DrawableRes iconRes: Int?, @StringRes titleRes: Int?, @StringRes descriptionRes: Int?) =
    EmptyState(image = iconRes, title = titleRes, subtitle = descriptionRes)

/** A list's failed load with its try-again action. */
@Composable
fun LoadFailedDescription(onRetryAction: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.recipes_pagination_error), style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = onRetryAction, modifier = Modifier.testTag("recipes_retry")) { Text(stringResource(R.string.common_try_again)) }
    }
}

/** A page of recipes loading. */
@Composable
fun ShimmerLoading() = Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
    CircularProgressIndicator(Modifier.testTag("recipes_loading"))
}

/** A recipe's card: its banner and title; a tap selects it. */
@Composable
fun RecipeItem(modifier: Modifier = Modifier, recipe: Recipe, onRecipeSelected: (Recipe) -> Unit) {
    Card(modifier.fillMaxWidth().testTag("recipe_item").clickable { onRecipeSelected(recipe) }) {
        AsyncImage(
            model = recipe.bannerUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(1.5f),
        )
        Text(recipe.title, Modifier.padding(12.dp), style = MaterialTheme.typography.bodyLarge)
    }
}
