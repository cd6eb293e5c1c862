/*
 * Holds the meal plans screen state: a title string resource, the loaded plans, and pagination
 * loading and error flags.
 */
package unnamed

import androidx.annotation.StringRes
import com.garvavia.diga.R

data class MealPlansViewState(
    @StringRes val title: Int = R.string.meal_plans_screen_title,
    val mealPlans: List<MealPlan>,
    val showPaginationLoading: Boolean,
    val showPaginationLoadingError: Boolean,
)
