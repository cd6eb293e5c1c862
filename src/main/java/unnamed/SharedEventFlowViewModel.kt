package unnamed

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import java.time.LocalDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SharedEventFlowViewModel(
  logger: Logger,
  private val repository: MealPlanRepository,
  private val dispatcher: CoroutineDispatcher,
) : BaseViewModel<PersonalizedMealPlanViewState>(logger) {
  val events = ChannelFactory.createDropOldestChannel<NavDirections>()

  init {
    // The patient's personalised plan of today, loaded as the screen opens.
    state = MutableStateFlow(StateValue(PersonalizedMealPlanViewState(), EmptyValues))
    load()
  }

  /** Loads the plan valid today (none before the patient asked for one); a failure shows the retry. */
  fun load() {
    updateState { it.toLoading() }
    viewModelScope.launch(dispatcher) {
      runSafely { repository.fetchPersonalizedMealPlan(LocalDate.now()) }
        .onSuccess { plan -> updateState { it.copy(data = it.data.copy(plan = plan)).toLoaded() } }
        .onFailure { error -> updateState { it.toError(error) } }
    }
  }

  /** Asks for a new plan: one replacing the plan shown (override) or the first one; shown once made. */
  fun onRequestPlanPressed() {
    val current = state.value.data
    if (current.requesting) return
    updateState { it.copy(data = it.data.copy(requesting = true, requestFailed = false)) }
    viewModelScope.launch(dispatcher) {
      runSafely { repository.requestPersonalizedMealPlan(override = current.plan != null) }
        .onSuccess { plan -> updateState { it.copy(data = it.data.copy(plan = plan, requesting = false)) } }
        .onFailure { updateState { it.copy(data = it.data.copy(requesting = false, requestFailed = true)) } }
    }
  }

  /** Opens the recipe in the discover web view. */
  fun onRecipePressed(recipe: Recipe) {
    events.trySend(MealPlanEvent.NavigateToWebView(recipe.title, recipe.viewUrl, recipe.id, ContentType.RECIPE))
  }
}
