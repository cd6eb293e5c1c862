/*
 * Collects the view model's hint stream and turns each emitted pair into two badge flags in the
 * view model's state flow. load suspends for as long as the hint flow keeps emitting.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class DiscoverLoadEffect(
        private val viewModel: DiscoverViewModel,
) {
    suspend fun load() =
            viewModel.patientHintsRepository.observeHints().collect(
                    DiscoverStateCollector(
                            viewModel = viewModel
                    )
            )

    class DiscoverStateCollector(
            private val viewModel: DiscoverViewModel,
    ) : FlowCollector<Pair<Int, Int>> {
        override suspend fun emit(value: Pair<Int, Int>) {
            // The first value is the triage count and the second the training status; for example,
            // (0, 2) hides the triage badge and shows the course badge.
            val (numberOfTriages, trainingStatus) = value
            val stateFlow = viewModel.stateFlow
            stateFlow.value = viewModel.stateFlow.value.copy(
                    viewState = viewModel.stateFlow.value.viewState.copy(
                            myCourseNewBadgeVisible = trainingStatus > 0,
                            triageBadgeVisible = numberOfTriages > 0
                    )
            )
        }
    }
}
