/*
 * Fetches the goals scheduled for a single day, passing the date as both ends of the range, and
 * caches them on the view model before publishing their converted achievements; a failure in
 * either step clears loading, sets an error state and is logged.
 */
package unnamed

import java.time.LocalDate

class FetchCompletedGoalsCoroutine(
    private val viewModel: GoalsReviewViewModel,
    private val date: LocalDate,
) {
    suspend operator fun invoke() {
        runCatching {
            viewModel.scheduledGoals = viewModel.repository.fetchScheduled(date, date)
            viewModel.mapper.convertAchievement(viewModel.scheduledGoals.goals)
        }.onSuccess { completedGoals ->
            viewModel.setState { copy(completedGoals = completedGoals) }
        }.onFailure { exception ->
            viewModel.setState { copy(isLoading = false) }
            viewModel.uiState.value = GoalsUIState.Error(0)
            viewModel.errorLogger.log(exception)
        }
    }
}
