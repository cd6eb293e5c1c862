/*
 * Rebuilds the diet trends list state from all meal logs by counting their distinct days and
 * mapping every log that is not from the current day.
 */
package unnamed

import kotlinx.coroutines.withContext

class UpdateViewStateContinuation(private val viewModel: DietTrendsViewModel) {
    suspend fun run() {
        val currentLogs = viewModel.mealLogsByDate.map { it.value }.flatten()
        // For example, logs on Mon, Mon and Tue give totalDays 2.
        val totalDays = currentLogs.map { it.referenceDate.toLocalDate() }.distinct().size
        // Logs from the current day are dropped before mapping, but totalDays above still counts
        // their date.
        val with1 = currentLogs
            .filter { DateUtils.from(it.referenceDate.toLocalDate()) != viewModel.dietPlanRepository.currentDay() }
        val with2 = with1.map { with(viewModel.navigationHelper) { withContext(source) {
            DietTrendsMealLogMapping(it).map()
        } } }
        viewModel.updateState(ListStateMapper(viewModel, with2, totalDays, viewModel.stateFlow().value.state.selection))
    }
}
