/*
 * Hosts the meal plan week screen inside a fragment. It gets a MealPlanViewModel, gives
 * MealPlanWeekLayout the model's recipe and retry handlers plus a back action that pops the
 * fragment's back stack, and turns navigation events from the model into fragment navigation.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import com.garvavia.discover.mealPlans.MealPlanWeekFragment

@Composable
fun MealPlanWeekContent(fragment: MealPlanWeekFragment) {
    val viewModel: MealPlanViewModel = viewModel()
    MealPlanWeekLayout(
        viewModel = viewModel,
        onRecipePressed = remember(viewModel) { viewModel::onRecipePressed },
        onRetryPressed = remember(viewModel) { viewModel::onRetryPressed },
        onBack = remember(fragment) { { fragment.findNavController().popBackStack() } },
    )
    // Keyed on Unit, collection starts once on entering composition and is cancelled on leaving
    // it.
    LaunchedEffect(Unit) {
        viewModel.events.collect {
            when (it) {
                is MealPlanUiEvent.NavigateToRecipePreview ->
                    fragment.findNavController().navigate(
                        HomeGraphDirections.toFeatureRecipePreview(
                            recipeId = it.id,
                            recipeImageUrl = it.imageUrl,
                            recipeName = it.name,
                        ),
                    )
            }
        }
    }
}
