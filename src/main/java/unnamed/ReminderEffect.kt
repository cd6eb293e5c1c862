/*
 * One-off reminder effects: show a time picker defaulting to noon, or navigate back with reminder
 * strings.
 */
package unnamed

import java.time.LocalTime

sealed class ReminderEffect {
    data class ShowTimePicker(val time: LocalTime = LocalTime.NOON) : ReminderEffect()
    data class NavigateBack(val reminders: ArrayList<String>) : ReminderEffect()
}
