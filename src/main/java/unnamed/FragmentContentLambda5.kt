/*
 * Chooses the Compose content for a hosting fragment by themeId: 0 shows daily nutrition insights,
 * 1 a meal-logging close button, 2 the mobile-number login screen, and any other value the
 * review-goals intro. Each branch casts fragment to its own type, so a mismatched pair throws
 * ClassCastException.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.garvavia.goals.explainer.reviewGoals.ReviewGoalsIntroFragment
import com.garvavia.home.ui.dailyNutritionInsights.DailyNutritionInsightsFragment
import com.garvavia.login.mobileNumberLogin.MobileNumberLoginFragment
import com.garvavia.ui.nutritionCompassUi.MealLoggingOverviewInfoFragment

@Composable
fun NutritionHostFragment(themeId: Int, fragment: Fragment) {
    when (themeId) {
        0 -> {
            val insightsFragment = fragment as DailyNutritionInsightsFragment
            val viewModel by insightsFragment.viewModels<DailyNutritionInsightsViewModel>()
            val state = viewModel.state.collectAsState()
            val visibilityState = remember { mutableStateOf(true) }
            // showError is true only while the collected state wraps an ErrorState, and is
            // recomputed on each recomposition as the flow emits.
            val showError = (state.value.state is NutritionInsightsState.ErrorState)
            ScreenContainer {
                DailyNutritionInsightsContent(viewModel, showError, insightsFragment, visibilityState, state)
            }
        }
        1 -> {
            val mealFragment = fragment as MealLoggingOverviewInfoFragment
            MealLoggingCloseButton(onClick = { mealFragment.onCloseClicked() })
        }
        2 -> {
            // Unkeyed remember, so the component is looked up once and kept even if a different
            // fragment is passed later.
            val viewModel = remember {
                lookupComponent(LoginDependencies::class.java, fragment as MobileNumberLoginFragment)
            }

            LoginScreen(null, viewModel)
        }
        else -> {
            val reviewFragment = fragment as ReviewGoalsIntroFragment
            RecipeFeedbackScreenContainer(showTitle = false) {
                ReviewGoalsIntroContent(fragment = reviewFragment)
            }
        }
    }
}
