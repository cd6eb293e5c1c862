/*
 * Records a picked reminder time: it replaces the selected entry when selectedIndex is
 * non-negative, otherwise appends the time, then re-sorts the list and calls updateState.
 */
package unnamed

import java.time.LocalTime

suspend fun ItemListState.OnTimeSetCoroutine(hour: Int, minute: Int) {
    runSafely(this) {
        val state = this
        val time = LocalTime.of(hour, minute)
        val index = state.selectedIndex
        if (index >= 0) {
            // Edit existing
            state.reminders[index] = time
            // Clearing the selection makes the next pick append a new time.
            state.selectedIndex = -1
        } else {
            // Add new
            state.reminders.add(time)
        }
        // Keep the times in order
        state.reminders = state.reminders.sorted().toMutableList()
        state.updateState()
    }
}
