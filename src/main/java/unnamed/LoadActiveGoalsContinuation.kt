/*
 * Fetches active goals on the repository's dispatcher inside the view model's safeCall, then
 * either maps them to goal items in the state or emits the current view state marked as failed.
 */
package unnamed

import kotlinx.coroutines.withContext

// Body of the coroutine launched when the goals screen loads its active goals.
private class LoadActiveGoalsContinuation(
    private val viewModel: GoalsViewModel
) {
    suspend operator fun invoke() {
        val result = viewModel.safeCall {
            val goalRepository = viewModel.goalRepository
            withContext(goalRepository.dispatcher) {
                goalRepository.activeGoals()
            }
        }
        result.onSuccess { goals ->
            val mapped = goals.map { viewModel.habitRepository.toGoalItem(it) }
            viewModel.updateState { it.copy(activeGoals = mapped) }
        }
        result.onFailure {
            val viewState = viewModel.viewState
            // The value is read again at emit time, so the failure is added to the latest state.
            viewState.emit(viewModel.viewState.value.withFailure())
        }
    }
}
