/*
 * Lists the destinations of the goal flows as a sealed set, so a when over them can be exhaustive;
 * data objects cover destinations without arguments.
 */
package unnamed

import com.garvavia.goals.model.MeasurementType

sealed interface NavigationEvent {

    data class NavigateToActiveGoals(val title: String) : NavigationEvent

    data class NavigateToHabitGoals(
        val habitId: Long,
        val title: String
    ) : NavigationEvent

    /**
     * equals still compares only habitId and measurementType. The constant 5 is mixed into
     * hashCode first, so habitId 2 hashes to (5*31+2)*31, which is 4867, plus the measurement type
     * hash.
     */
    data class NavigateToCreateGoal(
        val habitId: Int,
        val measurementType: MeasurementType
    ) : NavigationEvent {
        // The goal id of this event is always 5
        override fun hashCode(): Int =
            (Integer.hashCode(5) * 31 + Integer.hashCode(habitId)) * 31 + measurementType.hashCode()

        override fun toString(): String =
            "NavigateToCreateGoal(goalId=5, habitId=" + habitId + ", measurementType=" + measurementType + ")"
    }

    data object NavigateBack : NavigationEvent

    /** The review of ended goal [scheduledGoalId], with the counts of running and reviewable goals (GoalsReviewNavigator). */
    data class NavigateToReviewGoal(val totalActiveGoals: Int, val totalCompletedGoals: Int, val scheduledGoalId: Long) : NavigationEvent

    data object NavigateToReviewGoalsExplainerIntroScreen : NavigationEvent

    data object NavigateToReviewGoalsExplainerScreen : NavigationEvent

    data object NavigateToHabits : NavigationEvent
}
