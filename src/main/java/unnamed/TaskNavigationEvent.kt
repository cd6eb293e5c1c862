/*
 * Closed set of navigation requests raised from task entries, each carrying the entry time and,
 * for activity and meal logging, extra data.
 */
package unnamed

import com.garvavia.common.meal.MealLogEntryRoute

sealed interface TaskNavigationEvent {
    /**
     * As data classes, two events of the same type and time are equal and hash alike.
     */
    data class NavigateToLogWeight(val timeOfTaskEntry: Long) : TaskNavigationEvent

    data class NavigateToLogWaist(val timeOfTaskEntry: Long) : TaskNavigationEvent

    data class NavigateToBloodSugar(val timeOfTaskEntry: Long) : TaskNavigationEvent

    data class NavigateToBloodPressure(val timeOfTaskEntry: Long) : TaskNavigationEvent

    data class NavigateToBowelMovement(val timeOfTaskEntry: Long) : TaskNavigationEvent
    data class NavigateToWegovy(val timeOfTaskEntry: Long) : TaskNavigationEvent
    data class NavigateToSaxenda(val timeOfTaskEntry: Long) : TaskNavigationEvent
    data class NavigateToLogFluids(val timeOfTaskEntry: Long) : TaskNavigationEvent

    data class NavigateToConcomitantMedication(val timeOfTaskEntry: Long) : TaskNavigationEvent

    data class NavigateToLogMood(val timeOfTaskEntry: Long) : TaskNavigationEvent

    data class NavigateToLogSymptoms(val timeOfTaskEntry: Long) : TaskNavigationEvent

    data class NavigateToLogSteps(val timeOfTaskEntry: Long) : TaskNavigationEvent

    /**
     * actionMetadata may be null, but the entry time is still required.
     */
    data class NavigateToLogActivity(val actionMetadata: Int?, val timeOfTaskEntry: Long) :
        TaskNavigationEvent

    /**
     * Only this event allows a null entry time, and it also carries the MealLogEntryRoute to log
     * through.
     */
    data class NavigateToLogMeal(val timeOfTaskEntry: Long?, val loggingRoute: MealLogEntryRoute) :
        TaskNavigationEvent
}
