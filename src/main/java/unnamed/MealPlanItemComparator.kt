package unnamed

import com.garvavia.mealPlans.model.MealPlanItem

/**
 * Orders a meal plan's items by their day in the plan; items of the same day keep their order.
 */
class MealPlanItemComparator : Comparator<MealPlanItem> {
    override fun compare(first: MealPlanItem, second: MealPlanItem): Int = first.day.compareTo(second.day)
}
