/*
 * Suspending extension that hands this fragment and the view model to
 * MealPlanWeekFragment.observeViewModel.
 */
package unnamed

import com.garvavia.discover.mealPlans.MealPlanWeekFragment

suspend fun MealPlanWeekFragment.`mealPlanWeekLoadContinuation`(`state`: MealPlanViewModel) {
  MealPlanWeekFragment.observeViewModel(this, state)
}
