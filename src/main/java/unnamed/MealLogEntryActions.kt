package unnamed

import com.garvavia.common.meal.MealLogEntryRoute

/** The way into the meal log (MealLogNavigatorImpl): from [route], for the time [timestamp] (none: now). */
interface MealLogEntryActions {
    fun onAddMealLog(route: MealLogEntryRoute, timestamp: Long?)
}
