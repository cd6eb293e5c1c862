/*
 * Reloads logs for the date currently held in selectedDateState.
 */
package unnamed

internal suspend fun LogActivityFragment.loadLogs() {
    val selectedDate: LogDate = this.selectedDateState.value
    this.loadLogsFor(selectedDate)
}
