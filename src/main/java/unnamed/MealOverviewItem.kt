/*
 * Lazy-list item lambda that renders MealOverview from the stored overview data and the day's
 * nutrition insights, routing each user action to a HomeViewModel method reference. The arguments
 * are positional, so their order must match MealOverview's parameter list exactly. Swapping two
 * callbacks of the same type would still compile.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garvavia.ui.home.HomeViewModel
import com.garvavia.ui.home.HomeViewState

class MealOverviewItem(
        private val state: MealLoggingOverviewData,
        private val mealData: HomeViewState.SingleDayData,
        private val homeActions: HomeViewModel,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        MealOverview(
                state.state,
                state.nutritionData,
                mealData.nutritionInsights,
                state.subtitle,
                state.showRecipesButton,
                homeActions::onMealOverviewAddMealClicked,
                homeActions::onMealLoggingOverviewInfoClicked,
                homeActions::onMealLoggingOverviewChartPressed,
                state.showDietTrendsButton,
                homeActions::onNutritionInsightsCardClicked,
                homeActions::onRecipesButtonClicked,
                homeActions::onNutritionDialClicked
        )
    }
}
