package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MealPlanViewModel(
    private val mealPlanRepository: MealPlanRepository,
    private val goalRepository: GoalRepository,
    private val navigator: MealPlanNavigator,
    private val dispatchers: AppDispatchers,
    savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel<MealPlanUiState>() {
    private val events = Channel<MealPlanEvent>()

    /**
     * A missing argument throws IllegalStateException while the view model is being built.
     */
    private val mealPlanId: Long = checkNotNull(savedStateHandle.get<Long>("mealPlanId")) {
        "Required argument mealPlanId not passed to ViewModel"
    }

    init {
        val title: String = checkNotNull(savedStateHandle.get<String>("title")) {
            "Required argument title not passed to ViewModel"
        }
        // The first state keeps the passed title with no items until the fetch below fills them
        // in.
        state = MutableStateFlow(
            StateValue(
                MealPlanUiState(
                    title = title,
                    items = emptyList(),
                ),
                ScreenStatus(0),
            ),
        )
        // The fetch runs on ioDispatcher, not on the dispatchers given to the base class.
        viewModelScope.launch(ioDispatcher) {
            fetchMealPlanDetails(mealPlanId)
        }
    }
}
