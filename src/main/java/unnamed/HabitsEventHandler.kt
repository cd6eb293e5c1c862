package unnamed

import com.garvavia.habits.HabitsFragment
import kotlinx.coroutines.flow.FlowCollector

class HabitsEventHandler(private val fragment: HabitsFragment) : FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        fragment.presenterState.presenter.run {
            // Active goals reuse the goals destination with habit id 0 and flag true, while habit
            // goals pass their id and false. The goals review's events are not sent here.
            when (value) {
                NavigationEvent.NavigateBack -> popBackStack()
                is NavigationEvent.NavigateToHabitGoals -> navigate(
                    ActionHabitsToGoalsFragment(value.habitId, value.title, false)
                )
                is NavigationEvent.NavigateToActiveGoals -> navigate(
                    ActionHabitsToGoalsFragment(0L, value.title, true)
                )

                is NavigationEvent.NavigateToCreateGoal -> navigate(
                    ActionHabitsToCreateGoalFragment(
                        value.habitId,
                        value.measurementType
                    )
                )
                else -> Unit
            }
        }
    }
}
