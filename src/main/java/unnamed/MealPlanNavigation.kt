/*
 * Navigation events for meal plans: open a plan by id and title, or go back.
 */
package unnamed

sealed interface MealPlanNavigation {

    data class NavigateToMealPlanScreen(val id: Long, val title: String) : MealPlanNavigation

    data object GoBack : MealPlanNavigation
}
