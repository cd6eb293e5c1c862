/*
 * Shows a label through LabeledValueUi and, when a nutrition level is given, adds a rounded badge
 * whose color and text follow that level.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.stringResource

/**
 * In the badge, the top padding comes before the background and stays outside the color, while the
 * later 4.dp padding lies inside it around the text.
 */
@Composable
fun NutritionLevelLabel(labelText: Int, nutritionLevel: Nutrition.Level?) {
    // A null level shows only the label, with no value content.
    if (nutritionLevel == null) LabeledValueUi(
        labelText, MaterialTheme.colorScheme.labelColor
    )
    else LabeledValueUi(
        labelText, MaterialTheme.colorScheme.labelColor, valueContent = {
            Text(
                modifier = Modifier
                    .testTag("nutrition_level_label")
                    .padding(top = 4.dp)
                    .background(
                        color = when (nutritionLevel) {
                            // The when lists Low, Good and High with no else branch, so a new
                            // Level value will not compile until it gets a color.
                            Nutrition.Level.Low -> ColorValues.nutritionLow
                            Nutrition.Level.Good -> ColorValues.nutritionGood
                            Nutrition.Level.High -> ColorValues.nutritionHigh
                        },
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(4.dp),
                text = stringResource(nutritionLevel.label),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        })
}
