/*
 * Copies each emitted Boolean into the view model state's connected flag and keeps the rest of the
 * state unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateCollector(
    private val viewModel: SupportAndFeedbackViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val currentState = viewModel.stateFlow.value
        viewModel.stateFlow.value =
            currentState.copy(data = currentState.data.copy(connected = value))
    }
}
