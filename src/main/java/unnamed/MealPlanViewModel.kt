/*
 * Backs the meal plan screen. The plan id and title come from the SavedStateHandle, the initial
 * state shows the title with no items, and the plan is then loaded on ioDispatcher. Both the first
 * load and retries go through fetchMealPlanDetails, which sets the state to loading and then to
 * loaded with items or to an error. A recipe tap sends a navigation event on events and logs
 * analytics.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MealPlanViewModel(
    private val mealPlanRepository: MealPlanRepository,
    val navigator: EventLoggingNavigator,
    private val dispatchers: LogWriter,
    savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel<MealPlanUiState>(dispatchers) {
    val events = EventChannel<MealPlanEvent>(Channel.BUFFERED, BufferOverflow.SUSPEND)

    /**
     * A missing id throws IllegalStateException when the view model is built. The property is
     * declared before init, so it is already set when init launches the first load.
     */
    private val mealPlanId: Long = checkNotNull(savedStateHandle.get<Long>("mealPlanId")) {
        "Required argument mealPlanId not passed to ViewModel"
    }

    init {
        val title: String = checkNotNull(savedStateHandle.get<String>("title")) {
            "Required argument title not passed to ViewModel"
        }
        state = MutableStateFlow(
            StateValue(
                MealPlanUiState(
                    title = title,
                    items = emptyList(),
                ),
                EmptyValues,
            ),
        )
        // Launched only after state is assigned, so the first updateState from the load has a
        // state to work on.
        viewModelScope.launch(ioDispatcher) {
            fetchMealPlanDetails(mealPlanId)
        }
    }

    /**
     * Loads the plan's week: its recipes by meal (a plan without recipes shows none). While it runs
     * the screen shows its loading state; a failure is logged and shown with a retry.
     */
    suspend fun fetchMealPlanDetails(mealPlanId: Long) {
        updateState(::startLoading)
        runSafely { withContext(mealPlanRepository.dispatcher) { mealPlanRepository.fetchMealPlanDetails(mealPlanId) } }
            .onSuccess { plan ->
                val items = plan.recipes.orEmpty().toSortedMap().map { (mealType, recipes) -> MealPlanWeekItem(mealType, recipes) }
                updateState { it.copy(data = it.data.copy(items = items)).toLoaded() }
            }
            .onFailure { error -> updateState { it.toError(error) } }
    }

    fun onRetryPressed() {
        viewModelScope.launch(ioDispatcher) { fetchMealPlanDetails(mealPlanId) }
    }

    /** Opens the recipe in the discover web view, then logs View Recipe with its meal as category. */
    fun onRecipePressed(recipe: Recipe, mealType: MealType3) {
        events.trySend(MealPlanEvent.NavigateToWebView(recipe.title, recipe.viewUrl, recipe.id, ContentType.RECIPE))
        AnalyticsEvents.logEvent(
            navigator.analytics as EventLogger2,
            "View Recipe",
            mapOf("id" to recipe.id, "category" to mealType, "source" to RecipeSource.MealPlans.source),
        )
    }
}
