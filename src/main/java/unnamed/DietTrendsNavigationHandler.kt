/*
 * Collects DietTrendsEvent values from a flow and turns each one into navigation. Creating or
 * editing a meal starts LogMealCameraActivity with a MEAL_LOG_ROUTE extra. The recipes event
 * navigates through the NavController, and the back event pops its back stack. The Android context
 * and the NavController both come from the ContextConfig passed in, so that config must be ready
 * before the first event is emitted.
 */
package unnamed

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.diga.R
import com.garvavia.logMeal.LogMealCameraActivity
import kotlinx.coroutines.flow.FlowCollector

class DietTrendsNavigationHandler<T> : FlowCollector<DietTrendsEvent> {
    private val navigator: ContextConfig

    constructor(navigator: ContextConfig) {
        this.navigator = navigator
    }

    override suspend fun emit(value: DietTrendsEvent) {
        // The object events are matched by equality. Only NavigateToEditMealLog carries data and needs a
        // type check.
        if (value == NavigationEvent3.NavigateToCreateNewMeal) {
            val context = navigator.context
            val intent = Intent(context, LogMealCameraActivity::class.java)
            intent.putExtras(
                bundleOf(
                    Pair("MEAL_LOG_ROUTE", MealLogEntryRoute.DietTrends)
                )
            )
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running LogMealCameraActivity
            // forward instead of stacking a second copy.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        } else if (value == NavigationEvent3.NavigateToRecipes) {
            // This is an action-only direction, so the recipes destination gets no arguments.
            navigator.navController.navigate(ActionOnlyNavDirections(R.id.navigateToCategorizedRecipes))
        } else if (value == NavigationEvent3.NavigateBack) {
            // The Boolean result is ignored, so with an empty back stack nothing happens.
            navigator.navController.popBackStack()
        } else {
            // Anything other than NavigateToEditMealLog throws, so every new event type needs its own branch
            // here.
            if (value !is NavigationEvent3.NavigateToEditMealLog) {
                throw NoWhenBranchMatchedException()
            }
            // Unlike the create branch, this intent pairs its own route with the meal log that the
            // event carries, under existingMealLog.
            val updateMealLog = value.updateMealLog
            val context = navigator.context
            val intent = Intent(context, LogMealCameraActivity::class.java)
            intent.putExtras(
                bundleOf(
                    Pair("MEAL_LOG_ROUTE", MealLogEntryRoute.ExistingMealLogDietTrends),
                    Pair("existingMealLog", updateMealLog)
                )
            )
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }
    }
}
