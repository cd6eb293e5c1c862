/*
 * Launches an update of the view model's weekly overview for the given dates and per-day
 * completion map, on its scope and dispatcher.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.time.LocalDate

class WeeklyOverviewLoader(
    val viewModel: DashboardStateViewModel,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val completedDays: Map<LocalDate, DayCompletion>,
) {
    fun load() {
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.updateWeeklyOverview(startDate, endDate, completedDays)
        }
    }
}
