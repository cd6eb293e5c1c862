/*
 * Drives the recipe filter screen. It holds all meal categories, the user's selection and the
 * state of the apply button, and it emits navigation arguments when the filters are applied. Each
 * toggle stores the selection immediately. After a 500 ms debounce, it asks the repository whether
 * any recipes match, and the answer decides whether the button is enabled and which title it
 * shows. A new toggle cancels the pending check, so only the latest selection updates the button.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import androidx.navigation.NavDirections
import com.garvavia.discover.recipes.result.RecipesResultScreenEntryRoute
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

class RecipesFilterViewModel(
    private val dispatcher: CoroutineDispatcher,
    logger: TimberLogger,
    private val filterUseCase: RecipeSearchRepository,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel<RecipesFilterViewState>(logger) {

    /**
     * The pending debounced check; each toggle cancels it and replaces it with a new one.
     */
    private var filterJob: Job? = null

    private val uiEvents: Channel<Unit> = Channel()

    /**
     * Carries the navigation arguments built by onApplyFiltersPressed.
     */
    val selectionFlow: EventChannel<NavDirections> = ChannelFactory.createDropOldestChannel()

    /**
     * Lazy, so the initial filters are loaded once, while init builds the first state.
     */
    private val initialFilters by lazy { loadInitialFilters() }

    init {
        // The state starts with no filters, a disabled button and the apply title; allFilters is
        // filled in asynchronously by prepareUiModel.
        state = MutableStateFlow(
            StateValue(
                data = RecipesFilterViewState(
                    allFilters = emptyList(),
                    selectedCategories = initialFilters,
                    actionButtonEnabled = false,
                    actionButtonTitle = R.string.recipes_filter_action_apply,
                ),
                status = EmptyValues,
            ),
        )

        viewModelScope.launch(context = dispatcher) { prepareUiModel() }

        // Load initial state if exists
        if (initialFilters.isNotEmpty()) {
            // Runs the same debounced check a user toggle would, so the button reflects the
            // restored selection.
            onFilterToggled(initialFilters)
        }
    }

    /**
     * Returns an empty list, so the initial toggle in init does not run.
     */
    private fun loadInitialFilters(): List<MealCategory> {
        return emptyList()
    }

    fun onFilterToggled(selectedFilters: List<MealCategory>) {
        updateState { it.copy(data = it.data.copy(selectedCategories = selectedFilters)) }
        filterJob?.cancel()
        filterJob = viewModelScope.launch(context = dispatcher) {
            // The 500 ms wait lets rapid toggles cancel each other, so only the last one queries
            // the repository.
            delay(500)
            // If the lookup takes longer than 5 seconds, this returns null and control falls
            // through to the timeout branch below.
            val result = withTimeoutOrNull(5.seconds) {
                runSafely {
                    filterUseCase.hasRecipesForCategories(selectedFilters)
                }.onSuccess { hasRecipes ->
                    updateState {
                        it.copy(
                            data = it.data.copy(
                                actionButtonEnabled = selectedFilters.isNotEmpty() && hasRecipes,
                                actionButtonTitle = if (hasRecipes) {
                                    R.string.recipes_filter_action_apply
                                } else {
                                    R.string.recipes_filter_action_no_results
                                },
                            ),
                        )
                    }
                }.onFailure {
                    // On a lookup error, the button is enabled for any non-empty selection and the
                    // current title is kept.
                    updateState {
                        it.copy(
                            data = it.data.copy(
                                actionButtonEnabled = selectedFilters.isNotEmpty(),
                            ),
                        )
                    }
                }
            }

            // Timed out: only re-enable the button for a non-empty selection
            if (result == null) {
                updateState {
                    it.copy(
                        data = it.data.copy(
                            actionButtonEnabled = selectedFilters.isNotEmpty(),
                        ),
                    )
                }
            }
        }
    }

    /** Every category the content engine files recipes under, each with its title. */
    private suspend fun prepareUiModel() {
        val titles = RecipeCategoryTitles()
        // Builds one RecipeFilter for each MealCategory entry, in declaration order, each with its
        // title.
        val filters = MealCategory.entries.map { RecipeFilter(it, titles.title(it)) }
        updateState { it.copy(data = it.data.copy(allFilters = filters)) }
    }

    /** The recipes of the selected categories (RecipesFragment, entered from the filters screen). */
    fun onApplyFiltersPressed() {
        val selected = state.value.data.selectedCategories
        // Sends the selected categories' category values as an array, together with the route that
        // marks entry from the filters screen.
        selectionFlow.trySend(
            RecipesResultArgs(RecipesResultScreenEntryRoute.FromFiltersScreen, selected.map { it.category }.toTypedArray()),
        )
    }
}
