/*
 * Loads meal plans into a StateFlow of MealPlansViewState and sends navigation events when a plan
 * is picked. fetchMealPlans is the single loader used by init, retry and load-more. It shows
 * full-screen loading only while the list is empty. On failure it shows a full error for an empty
 * list, or a pagination error flag otherwise. paginationJob lets only one load-more request run at
 * a time.
 */
package unnamed

import androidx.navigation.NavDirections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MealPlansViewModel(
    val repository: MealPlanRepository,
    val navigator: EventLoggingNavigator,
    val logger: TimberLogger,
    val dispatcher: CoroutineDispatcher
) : BaseViewModel<MealPlansViewState>(logger) {
    var paginationJob: Job? = null
    val events: EventChannel<NavDirections> = ChannelFactory.createChannel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND)

    init {
        // state is assigned before fetchMealPlans runs below, because the load reads state.value.
        state = MutableStateFlow(
            StateValue(
                MealPlansViewState(
                    mealPlans = emptyList(),
                    showPaginationLoading = false,
                    showPaginationLoadingError = false
                ), LoadingState()
            )
        )
        fetchMealPlans()
    }

    fun fetchMealPlans(): Job =
        viewModelScope.launch(dispatcher) {
            if (state.value.data.mealPlans.isEmpty()) {
                updateState(::startLoading)
            }
            runCatching {
                // The repository call runs on the repository's own dispatcher, and runCatching
                // routes any throw into the failure branch.
                withContext(repository.dispatcher) { repository.fetchMealPlans() }
            }.onSuccess { mealPlans ->
                // A page is added to the plans already shown.
                updateState {
                    it.copy(data = it.data.copy(mealPlans = it.data.mealPlans + mealPlans, showPaginationLoading = false)).toLoaded()
                }
            }.onFailure { error ->
                logger.logError(error)
                if (state.value.data.mealPlans.isEmpty()) {
                    updateState { it.toError(error) }
                } else {
                    // With plans already shown, they stay visible and only the two pagination
                    // flags change.
                    val state = this@MealPlansViewModel.state
                    state.value = state.value.copy(
                        data = state.value.data.copy(
                            showPaginationLoading = false,
                            showPaginationLoadingError = true
                        )
                    )
                }
            }
        }

    fun onMealPlanPressed(mealPlan: MealPlan) {
        // Sending runs in its own coroutine, so the caller returns at once even if the send waits
        // for a receiver.
        viewModelScope.launch { events.send(ToMealPlanWeekFragment(mealPlan.id, mealPlan.title)) }
    }

    fun onRetryPressed() {
        fetchMealPlans()
    }

    /** The next page, one at a time: the list asks again while it is scrolled to its end. */
    fun onLoadMoreMealPlans() {
        if (paginationJob?.isActive == true) return
        updateState { it.copy(data = it.data.copy(showPaginationLoading = true, showPaginationLoadingError = false)) }
        paginationJob = fetchMealPlans()
    }
}
