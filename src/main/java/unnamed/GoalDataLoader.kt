/*
 * Assembles the CustomGoalData that configures a goal picker: a title picked by measurement type,
 * a unit and picker style picked by goal type, the selectable values and an unsupported flag. Only
 * the value list leaves the caller's context; the rest is plain mapping.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.goals.model.MeasurementType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GoalDataLoader(val dispatcher: CoroutineDispatcher) {

    suspend fun createGoalData(
        goalType: GoalType,
        resolvedMeasurementType: MeasurementType,
        initialGoal: Int,
    ): CustomGoalData {
        // Blood glucose and blood pressure share the readings-count title; Unknown and any type
        // not listed fall back to the custom-task title.
        val title: IntValue = when (resolvedMeasurementType) {
            MeasurementType.Activity -> IntValue(R.string.daily_activity_goal)
            MeasurementType.BloodGlucose -> IntValue(R.string.daily_objective_number_of_readings)
            MeasurementType.BloodPressure -> IntValue(R.string.daily_objective_number_of_readings)
            MeasurementType.BowelMovements -> IntValue(R.string.daily_objective_bowel_movement)
            MeasurementType.Drink -> IntValue(R.string.daily_objective_fluid_subtitle)
            MeasurementType.Meal -> IntValue(R.string.daily_objective_track_your_diet)
            MeasurementType.Steps -> IntValue(R.string.daily_steps_goal)
            MeasurementType.Unknown -> IntValue(R.string.daily_objective_custom_task)
            else -> IntValue(R.string.daily_objective_custom_task)
        }
        // For example FLUIDS gets the millilitre unit, while STEPS falls through to the generic
        // daily-objective unit.
        val unit: Int = when (goalType) {
            GoalType.FLUIDS -> R.string.ml_unit
            GoalType.WEIGHT_GOAL -> R.string.kg_label
            else -> R.string.daily_objective_unit
        }
        // Only ACTIVITY and STEPS get the scrolling number picker; every other goal type gets the
        // stepper with buttons, which GoalPicker renders as GoalStepper.
        val currentGoalType: PickerType = when (goalType) {
            GoalType.ACTIVITY -> PickerType.NumberPicker
            GoalType.STEPS -> PickerType.NumberPicker
            else -> PickerType.PickerWithButtons
        }
        // The values are listed on the injected dispatcher, not the caller's.
        val goalPickerValues = withContext(dispatcher) {
            goalValues(goalType)
        }
        val unsupported = when (resolvedMeasurementType) {
            MeasurementType.Wegovy -> true
            else -> false
        }

        return CustomGoalData(
            title,
            unit,
            initialGoal,
            goalType,
            currentGoalType,
            goalPickerValues,
            unsupported
        )
    }
}
