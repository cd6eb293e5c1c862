/*
 * Holds the goal list screen state for one habit, reading its arguments from the saved state
 * handle, and starts loading goals as soon as it is built. The showActiveGoals flag picks which
 * loader is launched on the given coroutine context. A back press is logged to analytics with the
 * habit id and then sent as a Back event on navigationEvents.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.EmptyValues as IdleStatus

class GoalListViewModel(
    val goalRepository: InterimGoalsRepositoryImplementation,
    val coroutineContext: CoroutineContext,
    val habitRepository: HabitGoalMapper,
    val analytics: AnalyticsHolder2,
    savedStateHandle: SavedStateHandle,
    logger: Logger2
) : BaseViewModel<GoalListState>(logger) {

    val navigationEvents = Channel<GoalListEvent>()

    /**
     * Each of the three arguments is required; a missing one throws IllegalStateException with the
     * given message.
     */
    val habitId: Long = savedStateHandle[HABIT_ID_ARG_KEY] ?: error("No habitId argument passed to ViewModel")
    val showActiveGoals: Boolean

    init {
        val habitTitle: String = savedStateHandle[HABIT_TITLE_ARG_KEY] ?: error("No habitTitle argument passed to ViewModel")
        showActiveGoals = savedStateHandle[SHOW_ACTIVE_GOALS_ARG_KEY] ?: error("No showActiveGoals argument passed to ViewModel")
        state = MutableStateFlow(
            StateValue(
                GoalListState(
                    emptyList(),
                    habitTitle,
                    true
                ),
                IdleStatus
            )
        )
        // loadGoals runs last, after showActiveGoals and state are assigned.
        loadGoals()
    }

    fun loadGoals() {
        if (showActiveGoals) {
            viewModelScope.launch(coroutineContext) { loadActiveGoals() }
        } else {
            viewModelScope.launch(coroutineContext) { loadHabitGoals() }
        }
    }

    fun onBackPressed() {
        val durationParams = mapOf<Any?, Any?>("goal_habit" to habitId.toString())
        analytics.analytics.logEvent("Back arrow goal list screen", durationParams)
        // Channel() has no buffer, so trySend delivers only if a receiver is already waiting.
        navigationEvents.trySend(GoalsEvent.Back)
    }

    companion object {
        const val HABIT_ID_ARG_KEY = "habitId"
        const val HABIT_TITLE_ARG_KEY = "habitTitle"
        const val SHOW_ACTIVE_GOALS_ARG_KEY = "showActiveGoals"
    }
}
