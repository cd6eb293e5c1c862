package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MealPlansViewModel(
    val repository: MeasurementDraft,
    val navigator: EventLoggingNavigator,
    val logger: TimberLogger,
    val dispatcher: BackgroundDispatcher
) : BaseViewModel<MealPlansViewState>(logger) {
    var paginationJob: ExceptionHandlingContinuation? = null
    val events: EventChannel = Channels.createChannel(7, null)

    init {
        state = MutableStateFlow(
            StateValue(
                MealPlansViewState(
                    mealPlans = emptyList(),
                    showPaginationLoading = false,
                    showPaginationLoadingError = false
                ), LoadingState(0)
            )
        )
        // Fetching starts as soon as the view model is created.
        fetchMealPlans()
    }

    fun fetchMealPlans() {
        viewModelScope.launch(dispatcher) {
            // Full-screen loading is shown only while no plans are loaded. A refetch keeps the
            // current list visible.
            if ((state as ObservableStateImpl<StateValue<MealPlansViewState>>).value.state.mealPlans.isEmpty()) {
                updateState(LoadingReducer(2))
            }
            runCatching {
                withContext(repository.dispatcher, MealPlansRequest(repository, null))
            }.onSuccess { mealPlans ->
                updateState(MealPlansLoadedReducer(this@MealPlansViewModel, 0, mealPlans))
            }.onFailure { error ->
                logger.logError(error)
                // With no plans loaded, a failure becomes a full error state. With plans already
                // shown, it only sets the pagination error flag.
                if ((state as ObservableStateImpl<StateValue<MealPlansViewState>>).value.state.mealPlans.isEmpty()) {
                    updateState(ErrorReducer(1))
                } else {
                    val state = this.state as ObservableStateImpl<StateValue<MealPlansViewState>>
                    state.value = state.value.copy(
                        state = state.value.state.copy(
                            showPaginationLoadingError = true
                        )
                    )
                }
            }
        }
    }
}
