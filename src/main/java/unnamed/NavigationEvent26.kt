/*
 * Defines the closed set of navigation events: objects for targets that need no data, and classes
 * carrying an id, url, log type, feedback or measurement update. NavigationEvent is an import
 * alias for this same interface, and MeasurementUpdate one for LogUpdate. A when over it must
 * cover every subtype unless it has an else branch.
 */
package unnamed

import unnamed.NavigationEvent26 as NavigationEvent
import unnamed.LogUpdate as MeasurementUpdate

import com.garvavia.common.meal.NutritionCompassFeedbacks

sealed interface NavigationEvent26 {

    data object NavigateToEndOfProgrammeNextSteps : NavigationEvent

    data object NavigateToHabits : NavigationEvent

    // All fields of this event are fixed at 0.
    class NavigateToReviewGoal : NavigationEvent {
        /**
         * Any two NavigateToReviewGoal instances are equal, since the class holds no state.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is NavigateToReviewGoal
        }

        /**
         * Computes (0 * 31 + 0) * 31 + 0 from the three zero fields, so the hash is always 0,
         * which agrees with equals.
         */
        override fun hashCode(): Int {
            var result = 0L.hashCode() * 31
            result = (0.hashCode() + result) * 31
            return 0.hashCode() + result
        }

        override fun toString(): String =
            "NavigateToReviewGoal(scheduledGoalId=0, totalActiveGoals=0, totalCompletedGoals=0)"
    }

    /**
     * Data class equality compares all three fields here, unlike NavigateToReviewGoal, whose
     * instances are all equal.
     */
    data class NavigateToEditGoal(
        val scheduledGoalId: Long,
        val totalActiveGoals: Int,
        val totalCompletedGoals: Int
    ) : NavigationEvent

    data class NavigateToNutritionCompassFeedbackScreen(val feedback: NutritionCompassFeedbacks) : NavigationEvent


    data class NavigateToLog(val logType: LogTarget) : NavigationEvent

    data object NavigateToRecipes : NavigationEvent

    /**
     * NavigateToGraph and NavigateToNewMeasurementChart both carry a seriesId, but as distinct
     * data classes they never compare equal, even with the same id.
     */
    data class NavigateToGraph(val seriesId: Int) : NavigationEvent

    data object NavigateToDietTrends : NavigationEvent

    data class NavigateToUpdateLog(val updateLog : MeasurementUpdate) : NavigationEvent

    data object NavigateToChats : NavigationEvent

    /**
     * OpenExternalLink, OpenAppointmentBooking and NavigateToDeepLink each carry one url String,
     * so only the subtype tells a handler which to do.
     */
    data class OpenExternalLink(val url: String) : NavigationEvent
    data class OpenAppointmentBooking(val url: String) : NavigationEvent

    data class NavigateToDeepLink(val url: String) : NavigationEvent

    data object NavigateToGoalsReviewScreen : NavigationEvent
    data object NavigateToDailyGoalsExplainerScreen : NavigationEvent

    data object NavigateToSettings : NavigationEvent

    data object NavigateToDoctorReport : NavigationEvent

    data object NavigateToGoogleFit : NavigationEvent

    data object NavigateToAiAccuracyScreen : NavigationEvent

    data object NavigateToDiscover : NavigationEvent

    data object NavigateToDailyNutritionInsightsScreen : NavigationEvent

    data object NavigateToMealLoggingOverviewInfoScreen : NavigationEvent

    data class NavigateToNewMeasurementChart(val seriesId: Int) : NavigationEvent
}
