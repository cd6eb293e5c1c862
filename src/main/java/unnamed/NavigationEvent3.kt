/*
 * Closed set of navigation events; only editing a meal log carries data, an UpdateMealLog.
 */
package unnamed

import com.garvavia.common.meal.model.UpdateMealLog

sealed interface NavigationEvent3 {
    data object NavigateBack: NavigationEvent3
    data object NavigateToCreateNewMeal: NavigationEvent3
    data class NavigateToEditMealLog(val updateMealLog: UpdateMealLog): NavigationEvent3
    data object NavigateToRecipes : NavigationEvent3
}
