package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * A composable that allows the user to set a goal.
 *
 * The goal value can be changed by using the stepper and the behavior of the stepper is defined
 * by the [pickerWithIncrementType] parameter:
 * - Min and max values of the stepper
 * - Step size of the stepper
 *
 * The unit is provided by the [goalUnit] parameter, which represents a textual label
 * describing the unit of measurement for the goal value (e.g., "minutes", "grams").
 *
 * @param[isCompact] Selects the layout and the title style.
 * @param[text] Description of the goal, shown as the title.
 * @param[value] The current value of the goal.
 * @param[goalUnit] The unit of measurement for the goal value.
 * @param[pickerWithIncrementType] The type of goal that defines the stepper limits and increment.
 * @param[onStepperChange] Callback triggered when the stepper value changes.
 *
 * @see GoalType
 *
 */
@Composable
fun GoalStepper(
    isCompact: Boolean = true,
    text: String,
    value: Int,
    goalUnit: String,
    pickerWithIncrementType: GoalType,
    onStepperChange: (Int) -> Unit
) {
    Column(
        modifier = Modifier.padding(24.dp)
    ) {
        // Compact layout uses the smaller h5 title, and the full layout uses h3.
        TextComposable(
            value = text,
            modifier = Modifier.testTag("title_text_view"),
            style = if (isCompact)
                BioliteTheme.typography.h5
            else BioliteTheme.typography.h3
        )

        // The compact gap is 8dp. The full layout uses 4dp here and gives the stepper an extra
        // 24dp top padding.
        Spacer(modifier = Modifier.height(if (isCompact) 8.dp else 4.dp))

        // Compact layout fills the space and centres the stepper. The full layout keeps it
        // start-aligned at its natural size.
        Column(
            modifier = if (isCompact) Modifier.fillMaxSize() else Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = if (isCompact) Alignment.CenterHorizontally else Alignment.Start
        ) {
            // Starts at the given value. Bounds and step size come from the goal type, and each
            // change goes straight to onStepperChange.
            NumberStepper(
                modifier = Modifier.padding(top = if (isCompact) 0.dp else 24.dp),
                start = value,
                min = pickerWithIncrementType.minValue,
                max = pickerWithIncrementType.maxValue,
                factor = pickerWithIncrementType.increment,
                unit = goalUnit,
                onValueChanged = onStepperChange
            )
        }
    }
}
