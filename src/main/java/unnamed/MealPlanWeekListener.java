/*
 * A single-method callback that receives a MealPlanWeekFragment through onWeekSelected.
 */
package unnamed;

import com.garvavia.discover.mealPlans.MealPlanWeekFragment;

public interface MealPlanWeekListener {
    void onWeekSelected(MealPlanWeekFragment mealPlanWeekFragment);
}
