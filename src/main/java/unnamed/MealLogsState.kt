/*
 * The five states a meal log list can be in; only Available carries data.
 */
package unnamed

import com.garvavia.common.meal.model.UpdateMealLog

sealed interface MealLogsState {
    data object Loading: MealLogsState
    data class Available(val mealLogs: List<UpdateMealLog>): MealLogsState
    data object Empty: MealLogsState
    data object NotAvailable: MealLogsState
    data object Error: MealLogsState
}
