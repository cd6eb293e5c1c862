/*
 * Turns stored goal details into the flat GoalData used when editing a goal. loadEditGoalData
 * finds the goal type from the blueprint id and parses the reminder times. It picks the picker
 * style and target by goal kind, maps each weekday to whether the goal is active, and asks the
 * data loader for the type-specific CustomGoalData.
 */
package unnamed

import com.garvavia.goals.model.MeasurementType
import java.time.DayOfWeek
import java.time.LocalTime

class GoalRepository(
    val repository: GoalDataLoader,
    val resolver: DateTimeHelper
) {
    suspend fun loadEditGoalData(goalDetails: GoalDetails): GoalData {
        val log = GoalType.findByBlueprintId(goalDetails.info.blueprintId)

        val details = goalDetails.info
        val title = details.title
        val subtitle = details.subtitle
        val reminderTimes = goalDetails.reminderTimes

        val parsedTimes = reminderTimes.map { resolver.parseTime(it) }

        val myTimes = parsedTimes.toList()

        val areRemindersEnabled = reminderTimes.isNotEmpty()
        // ACTIVITY and STEPS get a number picker, and every other type gets the picker with
        // buttons.
        val taskGoalType = when (log) {
            GoalType.ACTIVITY, GoalType.STEPS ->
                PickerType.NumberPicker

            else ->
                PickerType.PickerWithButtons
        }

        val logData = goalDetails.targets
        val measurementType = details.measurementType
        val showTaskGoal = when (measurementType) {
            MeasurementType.Activity, MeasurementType.Meal,
            MeasurementType.Drink, MeasurementType.Steps,
            MeasurementType.BloodPressure, MeasurementType.BloodGlucose,
            MeasurementType.BowelMovements -> true

            else -> false
        }

        // Drink takes its target from value, and all other measurements take it from taskValue.
        // For example, a Drink goal with value 8 and taskValue 3 gets a target of 8.
        val target = when (measurementType) {
            MeasurementType.Drink ->
                logData.value.toInt()

            else ->
                logData.taskValue.toInt()
        }

        // Keyed by each weekday's resource id, in WeekDay declaration order, which LinkedHashMap
        // keeps.
        val calendar = LinkedHashMap<Int, Boolean>()

        for (weekDay in WeekDay.values()) {
            // weekDay.key must match a DayOfWeek constant name such as MONDAY, or valueOf throws
            // IllegalArgumentException.
            val monday = DayOfWeek.valueOf(weekDay.key)
            calendar[weekDay.resId] = goalDetails.activeDays.contains(monday)
        }

        val createGoalData =
            repository.createGoalData(log, measurementType, logData.value.toInt())

        // Positional: subtitle comes before title, matching GoalData's field order.
        return GoalData(goalDetails.id, subtitle, title, log,
            showTaskGoal, taskGoalType, target, calendar,
            areRemindersEnabled, myTimes,
            createGoalData
        )
    }

    data class GoalData(
        val id: Long,
        val subtitle: String,
        val title: String,
        val incrementType: GoalType,
        val showTaskGoal: Boolean,

        val taskGoalType: PickerType,
        val target: Int,

        val activeDays: Map<Int, Boolean>,
        val areRemindersEnabled: Boolean,
        val reminders: List<LocalTime>,

        val goalData: CustomGoalData
    )

}
