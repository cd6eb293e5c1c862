/*
 * Picker visibility and start time; the default time is read when each instance is built.
 */
package unnamed

import java.time.LocalTime

data class ReminderPickerState(
    val showPicker: Boolean = false,
    val initialTime: LocalTime = LocalTime.now()
)
