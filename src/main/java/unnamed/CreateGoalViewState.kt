/*
 * Immutable UI state for the goal-creation form. Every field has a default, so
 * CreateGoalViewState() starts on page 0 with a close icon and an enabled continue button.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.goals.model.MeasurementType

/**
 * As a data class, each update is a copy call that changes only the named fields and keeps the
 * rest.
 */
data class CreateGoalViewState constructor(
    val title: String = "",
    val currentPage: Int = 0,
    val flow: List<GoalTrackingField> = emptyList(),
    val toolbarStartIcon: Int = R.drawable.ic_close,
    val nextButtonTitle: Int = R.string.continue_string,
    val nextButtonEnabled: Boolean = true,
    val currentCustomDescription: String = "",
    val showKeyboard: Boolean = false,
    val taskDescription: GoalDescriptionData = GoalDescriptionData(),
    val taskGoal: CustomGoalData = CustomGoalData(),
    val activeDays: Map<Int, Boolean> = emptyMap(),
    val singleDaySelection: Boolean = false,
    val pickerWithIncrementType: GoalType = GoalType.DEFAULT,
    val measurementType: MeasurementType = MeasurementType.Unknown,
    val reminders: List<Reminder> = emptyList(),
    val showAddReminderButton: Boolean = true,
)
