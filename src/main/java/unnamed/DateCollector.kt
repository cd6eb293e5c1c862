/*
 * Pushes each emitted date into the view model as its current date, week offset and selected
 * calendar date.
 */
package unnamed

import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector

class DateCollector(private val viewModel: CalendarViewModel) : FlowCollector<LocalDate> {
    override suspend fun emit(value: LocalDate) {
        viewModel.today = value
        viewModel.weekOffset =
            AppUtils2.weeksBetween(value, viewModel.dateProvider.today())
        viewModel.calendarData =
            viewModel.calendarData.copy(selectedDate = value)
        // Called last so the refresh sees all three updated fields.
        viewModel.updateCalendar()
    }
}
