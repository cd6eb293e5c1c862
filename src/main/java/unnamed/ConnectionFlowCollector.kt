package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ConnectionFlowCollector(
    private val viewModel: SettingsViewModel
) : FlowCollector<Boolean> {
    /**
     * Only isOnline is replaced, and every other state field is kept.
     */
    override suspend fun emit(value: Boolean) {
        val currentState = viewModel.state.value

        viewModel.state.value = currentState.copy(
            data = currentState.data.copy(isOnline = value)
        )
    }
}
