package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The review of a scheduled goal whose period ended ("goalId", its schedule id): its result, then
 * repeated as it was (onRepeatClicked), adjusted (the goal editor in recreate mode) or removed.
 * Written from its callers: ReviewGoalFragment, ReviewGoalScreen, ReviewGoalNavigator and RepeatGoalCoroutine.
 */
class ReviewGoalViewModel(
    private val savedStateHandle: SavedStateHandle,
    val goalRepository: TaskRepository,
    private val dispatcher: CoroutineDispatcher,
    val reviewAnalytics: ReviewAnalyticsTracker,
) : ViewModel() {

    val state = MutableStateFlow(ReviewGoalState())

    lateinit var scheduledGoalDetails: GoalDetails

    val navigationEvents = ChannelFactory.createDropOldestChannel<NavigationEvent23?>()
    private val effectEvents = ChannelFactory.createDropOldestChannel<ReviewGoalEffect>()

    val navigation: Flow<NavigationEvent23?> get() = navigationEvents
    val effects: Flow<ReviewGoalEffect> get() = effectEvents

    private val goalId: Long get() = requireNotNull(savedStateHandle.get<Long>("goalId")) { "No goalId argument passed to ViewModel" }

    init {
        load()
    }

    fun load() {
        setLoading(true)
        viewModelScope.launch(dispatcher) {
            runTask({ state.value = state.value.copy(isLoading = false, isError = true) }) {
                goalRepository.fetchGoal(goalId)
            }.onSuccess { details ->
                scheduledGoalDetails = details
                state.value = ReviewGoalState(details = details)
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        state.value = state.value.copy(isLoading = isLoading, isError = false)
    }

    /** Runs [block]; a failure is handed to [onError]. Cancellation is passed on. */
    suspend fun <R> runTask(onError: suspend (Throwable) -> Unit, block: suspend () -> R): Result<R> =
        try {
            Result.success(block())
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
            Result.failure(e)
        }

    /** Where the review was opened from (the goals list, home). */
    fun getReviewId(): String? = savedStateHandle.get<String>("activeGoalRoute")

    fun onRepeat() {
        viewModelScope.launch(dispatcher) { onRepeatClicked() }
    }

    suspend fun onRepeatFailed() {
        setLoading(false)
        effectEvents.send(ReviewGoalEffect.ShowError(R.string.review_goal_toast_failure))
    }

    /** The goal editor, to start the goal again as changed there. */
    fun onAdjust() {
        navigationEvents.trySend(NavigationEvent23.NavigateToAdjust(scheduledGoalDetails.id, getReviewId() ?: "review_goal"))
    }

    /** Removing the goal is asked first. */
    fun onRemove() {
        navigationEvents.trySend(
            NavigationEvent23.OpenBottomSheet(
                InformationBottomSheetData(
                    true, R.drawable.ic_close, R.string.delete_task_pop_up_description, AnnotatedString(""),
                    R.string.review_goal_cta_remove, R.string.cancel,
                ),
            ),
        )
    }

    /** The goal is removed; then the review is left. */
    fun onRemoveConfirmed() {
        setLoading(true)
        viewModelScope.launch(dispatcher) {
            runTask({ onRepeatFailed() }) { goalRepository.deleteGoal(scheduledGoalDetails.id) }
                .onSuccess { navigationEvents.send(NavigationEvent23.Back) }
        }
    }

    fun onBackPressed() {
        navigationEvents.trySend(NavigationEvent23.Back)
    }

    /** The levels explained. */
    fun onLevelHelpClicked() {
        navigationEvents.trySend(NavigationEvent23.Close)
    }
}

/** The review screen: the goal once loaded, and whether work runs or failed. */
data class ReviewGoalState(val details: GoalDetails? = null, val isLoading: Boolean = false, val isError: Boolean = false)

/** What the review asks its fragment to show. */
sealed interface ReviewGoalEffect {
    data class ShowError(val messageRes: Int) : ReviewGoalEffect
}
