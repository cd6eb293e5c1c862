package unnamed

import androidx.compose.runtime.snapshotFlow

/** Moves [monthState] to every index read from [calendarViewModel] that differs from its current one. */
class AppBarCalendarCollectJob(
    private val calendarViewModel: CalendarState,
    private val monthState: N60,
) {
    suspend fun run() {
        // snapshotFlow never completes, so run suspends until its coroutine is cancelled.
        snapshotFlow(SnapshotValueReader(1, calendarViewModel))
            .collect { value ->
                if (monthState.j() != value) {
                    SF1.t(monthState, value)
                }
            }
    }
}
