/*
 * Renders a meal's nutrition label as an optional title above a wrapping row of feedback chips.
 * NutritionLabel passes the feedback and load state to NutritionChipRow. NutritionChipRow gives
 * StaggeredPulsingContent one text lambda and one placeholder lambda for each feedback item, so
 * both lists have the same length. NutritionChipPlaceholder draws two rounded bars, and each bar
 * takes the modifier the pulsing content supplies.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun NutritionLabel(mealLogNutrition: MealLogNutrition, showTitle: Boolean = true) {
    return Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The title is shown by default, and callers pass false to show only the chips.
        if (showTitle) {
            Text(
                text = stringResource(R.string.meal_log_nutrition_label_title),
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .testTag("nutritionLabelTitle"),
                style = MaterialTheme.typography.labelSmall
            )
        }

        NutritionChipRow(
            mealLogNutrition.feedback, mealLogNutrition.loadState
        )

        AnimatedPanel(value = mealLogNutrition.visible, content = {})
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NutritionChipRow(feedback: NutritionFeedback, loadState: LoadState) {
    // Chips wrap onto new lines, with 16dp between them horizontally and 8dp between rows.
    return FlowRow(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The arguments are positional: null, the load state, 0, the chip texts, then the matching
        // placeholders, with both lists in feedbackList order.
        StaggeredPulsingContent(
            null,
            loadState,
            0,
            feedback.feedbackList
                .map { @Composable { stringResource(it.nameRes) } },
            feedback.feedbackList.map { @Composable { modifier: Modifier -> NutritionChipPlaceholder(modifier) } }
        )
    }
}

@Composable
fun NutritionChipPlaceholder(modifier: Modifier) =
    Column(
        modifier = Modifier
            .width(36.dp)
            .testTag("placeholder_nutrition_chip")
    ) {
        // The caller's modifier is chained after the clip, so any drawing it adds stays inside the
        // rounded shape.
        BoxContent(
            modifier = Modifier
                .height(16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .then(modifier)
        )

        Spacer(modifier = Modifier.height(4.dp))

        // The lower bar is 24dp tall. With the 16dp bar and the 4dp spacer above it, the
        // placeholder is 44dp tall in a 36dp-wide column.
        BoxContent(
            modifier = Modifier
                .height(24.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .then(modifier)
        )
    }
