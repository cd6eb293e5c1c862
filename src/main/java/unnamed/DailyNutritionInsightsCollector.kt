/*
 * Turns each emitted InsightsEvent into navigation on the given fragment. Going back pops the back
 * stack, and daily feedback starts an activity for the DailyFeedback meal-log route. A recipe
 * opens a content screen through the fragment's navigator.
 */
package unnamed

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.home.ui.dailyNutritionInsights.DailyNutritionInsightsFragment
import kotlinx.coroutines.flow.FlowCollector

class DailyNutritionInsightsCollector(private val fragment: DailyNutritionInsightsFragment) : FlowCollector<InsightsEvent> {
    override suspend fun emit(value: InsightsEvent) {
        when (value) {
            is InsightsEvent.NavigateBack -> {
                fragment.findNavController().popBackStack()
            }
            is InsightsEvent.OpenDailyFeedback -> {
                fragment.startActivity(
                    fragment.logNavigator.createIntent(
                        TaskNavigationEvent.NavigateToLogMeal(null, MealLogEntryRoute.DailyFeedback)
                    )
                )
            }
            is InsightsEvent.OpenRecipe -> {
                val navigator = fragment.navigator
                val recipe = value.recipe
                val contentType = ContentType.RECIPE.stringValue
                // The recipe's title, view URL and id, tagged with the RECIPE content type string,
                // become the navigation arguments. The navigator's host is then cast to
                // NavController, so a host of any other type throws ClassCastException.
                val args = NavigateToRecipeArgs(
                    title = recipe.title,
                    webViewUrl = recipe.viewUrl,
                    contentId = recipe.id,
                    contentType = contentType
                )
                (navigator.host as NavController).navigate(args)
            }
        }
    }
}
