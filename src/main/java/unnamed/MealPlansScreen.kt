/*
 * Builds the meal-plans screen in the app scaffold with a resource title and a menu action, and
 * passes back presses to the caller.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.garvavia.diga.R

@Composable
fun MealPlansScreen(
    onMenuPressed: () -> Unit,
    onBackPressed: () -> Unit,
) {

    // The scaffold gets no icon, and its body is MealPlansList.
    OvivaAppScaffold(
        title = R.string.meal_plans_screen_title,
        icon = null,
        screenAction = {
            MealPlansScreenContent(
                onMenuPressed = onMenuPressed,
            ) {
                // With a null contentDescription, accessibility services get no label for the menu
                // icon.
                Icon(imageVector = Icons.Default.Menu, contentDescription = null)
            }
        },
        onBackPressed = onBackPressed,
    ) {
        MealPlansList()
    }
}
