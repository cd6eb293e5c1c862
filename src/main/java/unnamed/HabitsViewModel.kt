package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.garvavia.goals.model.MeasurementType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** What the habits screen shows: the active goals' count, the habits with their goals' counts. */
data class HabitsState(val activeGoals: Int, val habits: List<Habit>, val showChips: Boolean)

/** The habits screen (HabitsScreen) as it reads its state: the loading status, and the data. */
val StateValue<HabitsState>.marker: Any? get() = status
val StateValue<HabitsState>.value: HabitsState get() = data

/**
 * The habits screen: the habits of the assets (habits.json) with how many of each habit's goals are
 * scheduled (active) and how many wait for their review (completed), and the active goals' card.
 */
class HabitsViewModel(
    logger: TimberLogger,
    private val context: Context,
    private val repository: InterimGoalsRepositoryImplementation,
    private val iconBaseUrl: String,
) : BaseViewModel<HabitsState>(logger) {

    private val navigation = Channel<NavigationEvent>(Channel.BUFFERED)

    /** Each event goes to one collector (the fragment's HabitsEventHandler). */
    val events: Flow<NavigationEvent> = navigation.receiveAsFlow()

    init {
        state = MutableStateFlow(StateValue(HabitsState(0, emptyList(), true), LoadingState()))
        loadHabits()
    }

    fun loadHabits() {
        viewModelScope.launch {
            runSafely {
                val habits = repository.localHabits.map { habit ->
                    val goals = repository.goalsForHabit(habit.id.toLong()).mapNotNull { it.scheduledGoalInfo }
                    Habit(
                        id = habit.id,
                        iconUrl = iconBaseUrl + habit.icon,
                        title = context.getStringOrNull(habit.title) ?: habit.title,
                        subTitle = context.getStringOrNull(habit.subtitle) ?: habit.subtitle,
                        activeGoals = goals.count { !it.isCompleted },
                        completedGoals = goals.count { it.isCompleted },
                    )
                }
                HabitsState(repository.activeHabitGoals().size, habits, true)
            }.onSuccess { loaded ->
                state.value = StateValue(loaded, UpdateSuccess())
            }.onFailure {
                state.value = state.value.toError(it)
            }
        }
    }

    fun onCloseClicked() {
        navigation.trySend(NavigationEvent.NavigateBack)
    }

    fun dismiss() = onCloseClicked()

    fun onActiveGoalsClicked(title: String) {
        navigation.trySend(NavigationEvent.NavigateToActiveGoals(title))
    }

    /**
     * The personal habit (6) with none of its goals scheduled yet goes straight to creating its
     * personalised goal; every other habit opens its goals.
     */
    fun onHabitsItemClicked(habit: Habit) {
        if (habit.id == PERSONAL_HABIT_ID && habit.activeGoals + habit.completedGoals == 0) {
            navigation.trySend(NavigationEvent.NavigateToCreateGoal(habit.id, MeasurementType.Personalised))
        } else {
            navigation.trySend(NavigationEvent.NavigateToHabitGoals(habit.id.toLong(), habit.title))
        }
    }

    companion object {
        const val PERSONAL_HABIT_ID = 6
    }
}
