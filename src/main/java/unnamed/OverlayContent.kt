/*
 * A composable lambda object that shows the learn-section picks with a selection action built from
 * the dismiss callback and config.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class OverlayContent(
    val onDismissRequest: Function1<MealCategory, Unit>,
    val config: CategorizedRecipes,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on both inputs, so the action is rebuilt only when either one changes.
        val action = remember(onDismissRequest, config) {
            StateUpdateAction(
                onDismissRequest,
                config,
            )
        }

        DiscoverComposables.LearnSectionPicksAll(
            recipeSelectedAction = action,
        )
    }
}
