/*
 * Runs a debounced recipe search: it marks loading only from idle, waits, searches, then sends
 * results or reports failures.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

class RecipesSearchContinuation2(
    private val viewModel: RecipesSearchViewModel,
    private val query: String,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke() {
        if (viewModel.stateFlow.value.status is IdleStatus) {
            viewModel.send(RecipesSearchLoadingEvent(2))
        }

        val result = runCatching {
            // Cancellation during this 300 ms wait is caught as CancellationException and filtered
            // out below, so a cancelled search sends and reports nothing.
            delay(300)

            viewModel.analytics.tracker.track("Recipes Search Performed", mapOf("searchTerm" to query))
            viewModel.recipesUseCase.search(query, forceRefresh = forceRefresh)
        }

        result.getOrNull()?.let {
            viewModel.send(RecipesSearchResultEvent(forceRefresh, viewModel, it))
        }

        result.exceptionOrNull()?.takeIf { it !is CancellationException }?.let {
            viewModel.errorReporter.report(it)

            // With no recipes shown the whole screen errors; otherwise existing results stay and
            // only the next-page loading turns into a pagination error.
            if (viewModel.stateFlow.value.data.recipes.isEmpty()) {
                viewModel.send(RecipesSearchErrorEvent(2))
            } else {
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                    data = viewModel.stateFlow.value.data.copy(isLoadingNextPage = false, showPaginationError = true)
                )
            }
        }
    }
}
