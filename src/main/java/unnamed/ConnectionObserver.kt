package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ConnectionObserver(private val viewModel: LogStepsViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each emission rewrites both flags from connectivity: true enables saving of valid data, and false
        // marks the data as third-party.
        val state = viewModel.stateFlow.value
        val data = viewModel.stateFlow.value.data
        viewModel.stateFlow.value = state.copy(
            data = data.copy(
                showProgress = data.showProgress,
                isSaveEnabled = value && viewModel.canSave(data),
                isThirdParty = !value,
            )
        )
    }
}
