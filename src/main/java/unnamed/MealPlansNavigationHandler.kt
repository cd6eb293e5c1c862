/*
 * Carries out meal-plan navigation events on the fragment navigator's controller: GoBack navigates
 * up, and a meal-plan event opens the week screen with that plan's id and title.
 */
package unnamed

import com.garvavia.discover.mealPlans.MealPlansFragment
import kotlinx.coroutines.flow.FlowCollector

class MealPlansNavigationHandler(
    private val fragment: MealPlansFragment
) : FlowCollector<MealPlanNavigation> {
    override suspend fun emit(value: MealPlanNavigation) {
        when (value) {
            // GoBack leaves the meal plans screen through the same navigation controller.
            MealPlanNavigation.GoBack -> fragment.navigator.source.navigateUp()
            is MealPlanNavigation.NavigateToMealPlanScreen -> fragment.navigator.source.navigate(ToMealPlanWeekFragment(value.id, value.title))
        }
    }
}
