/*
 * Casts each emitted value to GoalsEvent and turns it into navigation on the fragment's
 * navController. Back pops the stack, and each other event builds its arguments and navigates to
 * its own destination. A value that is not a GoalsEvent fails the cast.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.goals.GoalsFragment
import kotlinx.coroutines.flow.FlowCollector

class GoalsEventCollector<T>(private val fragment: GoalsFragment) : FlowCollector<T>
{
    override suspend fun emit(value: T) {
        when (val event = value as GoalsEvent) {
            GoalsEvent.Back -> fragment.viewModelFactory.navController.popBackStack()
            is GoalsEvent.EditGoal -> {
                // The source label depends on isActive: an active goal sends "active goals list",
                // any other "goal_list_screen".
                val bundle = EditGoalArgs(
                    event.habitId,
                    if (event.isActive) "active goals list" else "goal_list_screen",
                    -1,
                    -1,
                    false
                ).toBundle()
                fragment.viewModelFactory.navController.navigate(R.id.action_goals_to_editGoal, bundle, null)
            }
            is GoalsEvent.ReviewGoal -> {
                // Only goalId and the "goal_list_screen" source vary, and both other values stay
                // -1.
                val bundle = ReviewGoalArgs(-1, -1, event.goalId, "goal_list_screen").toBundle()
                fragment.viewModelFactory.navController.navigate(R.id.action_goals_to_reviewGoal, bundle, null)
            }
            is GoalsEvent.CreateGoal -> fragment.viewModelFactory.navController.navigate(
                CreateGoalDirections(event.habitId, event.goalId, event.measurementType)
            )
        }
    }

}
