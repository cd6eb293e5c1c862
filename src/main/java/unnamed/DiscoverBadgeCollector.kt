/*
 * Copies the hint count flow from the view model's repository into its UI state. collect suspends
 * for as long as that flow keeps emitting, and each emitted count replaces only
 * unviewedHintsCount.
 */
package unnamed

import com.garvavia.ui.main.mainContainer.MainContainerViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the discover badge count and writes it into the
 * [MainContainerViewModel] state.
 */
class DiscoverBadgeCollector(
    val viewModel: MainContainerViewModel,
) {
    suspend fun collect() {
        viewModel.patientHintsRepository.observeCount()
            .collect(BadgeCountCollector(viewModel))
    }

    private class BadgeCountCollector(
        val viewModel: MainContainerViewModel,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Rebuilds the state and its nested data through copy, so every other field keeps its
            // current value.
            viewModel.state.value = viewModel.state.value.copy(
                data = viewModel.state.value.data.copy(
                    unviewedHintsCount = value,
                )
            )
        }
    }
}
