/*
 * Renders the goal editor chosen by CustomGoalData.currentGoalType: a centred wheel of preset
 * values under a title, or a stepper given a resolved title, the goal and a unit. Both forms
 * report changes through the same onGoalValueChanged callback, and the wheel keeps its own
 * remembered position derived from the goal.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlin.math.max

@Composable
fun GoalNumberPicker(onGoalValueChanged: (Int) -> Unit, goalData: CustomGoalData) {
    var goalPickerValue by remember {
        // Maps the goal to a starting wheel position: goal 6000 with increment 1000 gives 6000 /
        // 1000 − 1 = 5, and a goal below one increment gives −1, clamped to 0; integer division
        // drops any remainder. remember has no key, so a new goalData on recomposition does not
        // reset it.
        mutableStateOf(max(0, goalData.goal / goalData.goalIncrementType.getIncrement() - 1))
    }
    val goalPickerValues = goalData.goalPickerValues
    Column(
        modifier = Modifier
    ) {
        Text(
            text = UrlKt.resolveFormattedText(goalData.title, *emptyArray()),
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 28.dp)
                .testTag("goal_subtitle_for_new_task"),
            style = LocalTypography.current.bodySmall
        )

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            WheelPicker.showWheelPicker(
                modifier = Modifier,
                items = goalPickerValues,
                onValueChanged = { newValue ->
                    goalPickerValue = newValue
                    onGoalValueChanged(goalPickerValue)
                },
                initialSelectedItem = goalPickerValue,
                textStyle = LocalTypography.current.pickerTextStyle()
            )
        }
    }
}

@Composable
fun GoalPicker(
    goalData: CustomGoalData,
    pickerWithIncrementType: GoalType,
    onGoalValueChanged: (Int) -> Unit,
) {
    when (goalData.currentGoalType) {
        PickerType.NumberPicker -> GoalNumberPicker(onGoalValueChanged, goalData)
        PickerType.PickerWithButtons -> {
            // Title and unit are resolved to strings here because GoalStepper takes text, whereas
            // the number picker resolves its own title.
            val goalTitle = UrlKt.resolveFormattedText(goalData.title, *emptyArray())
            val goalUnit = StringResources.resolve(goalData.unit)

            GoalStepper(
                title = goalTitle,
                goal = goalData.goal,
                unit = goalUnit,
                pickerWithIncrementType = pickerWithIncrementType,
                onGoalValueChanged = onGoalValueChanged
            )
        }
    }
}
