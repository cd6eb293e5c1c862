/*
 * Refreshes the calendar state in place by rebuilding its days for the view model's current week
 * offset and resetting today, keeping every other field of the state unchanged.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CalendarDaySelectedJob(private val viewModel: CalendarViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state = viewModel.calendarState
        state.value =
            state.value.copy(
                data =
                    state.value.data.copy(
                        days = viewModel.buildDays(viewModel.weekOffset),
                        today = viewModel.today,
                    ),
            )
    }
}
