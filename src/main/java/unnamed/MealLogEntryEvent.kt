/*
 * Navigation events that open meal log entry, confirmation or explanation screens, each carrying
 * its own arguments.
 */
package unnamed

import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.common.meal.model.UpdateMealLog
import com.garvavia.mealLog.MealLogType

sealed interface MealLogEntryEvent {

    data class MealLogScreen(
        val route: MealLogEntryRoute,
        val timestamp: Long?
    ) : MealLogEntryEvent

    /**
     * Only the route and the meal log type are required; every other field has a default.
     */
    data class MealLogConfirmationScreen(
        val route: MealLogEntryRoute,
        val mealLogType: MealLogType,
        val existingMealLog: UpdateMealLog? = null,
        val timestamp: Long? = null,
        val focusOnDescription: Boolean = false,
        val fromShortcut: Boolean = false,
    ) : MealLogEntryEvent

    data class ExplanationScreen(
        val isTextOnly: Boolean = false,
        val timestamp: Long? = null,
    ) : MealLogEntryEvent
}
