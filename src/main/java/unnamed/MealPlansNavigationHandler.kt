package unnamed

import com.garvavia.discover.mealPlans.MealPlansFragment
import kotlinx.coroutines.flow.FlowCollector

class MealPlansNavigationHandler(
    private val fragment: MealPlansFragment
) : FlowCollector<MealPlanNavigation> {
    override suspend fun emit(value: MealPlanNavigation) {
        when (value) {
            // GoBack calls navigator.refresh() rather than a navigate call.
            MealPlanNavigation.GoBack -> fragment.navigator.refresh()
            is MealPlanNavigation.NavigateToMealPlanScreen -> fragment.navigator.source.navigate(ToMealPlanWeekFragment(value.id, value.title))
        }
    }
}
