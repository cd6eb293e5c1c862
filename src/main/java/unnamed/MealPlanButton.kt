package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Full-width button of fixed height that shows the meal plan; tapping it calls onPressed.
@Composable
internal fun MealPlanButton(mealPlan: MealPlan, onPressed: () -> Unit) {
    // Fills the parent width; the height stays 184 dp whatever the meal plan shows.
    Button(
        onClick = onPressed,
        modifier = Modifier.fillMaxWidth(1f).height(184.dp),
        content = {
            MealPlanButtonContent(mealPlan)
        },
    )
}
