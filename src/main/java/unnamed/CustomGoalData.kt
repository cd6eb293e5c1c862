/*
 * Describes a custom goal target and its picker settings. Every field has a default, so
 * CustomGoalData() gives a zero goal with the number picker, no picker values and single-day
 * selection off.
 */
package unnamed

import androidx.annotation.StringRes
import com.garvavia.diga.R

data class CustomGoalData(
    val title: TextValue = IntValue(R.string.daily_objective_custom_task),
    @StringRes val unit: Int = R.string.daily_objective_unit,
    val goal: Int = 0,
    val goalIncrementType: GoalType = GoalType.DEFAULT,
    val currentGoalType: PickerType = PickerType.NumberPicker,
    val goalPickerValues: List<String> = emptyList(),
    val singleDaySelection : Boolean = false
)
