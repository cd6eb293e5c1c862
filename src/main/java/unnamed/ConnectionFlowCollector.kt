package unnamed

class ConnectionFlowCollector(
    private val viewModel: SettingsViewModel
) : InstrumentSignature<Boolean> {
    /**
     * Only isConnectionEnabled is replaced, and every other state field is kept.
     */
    override suspend fun emit(value: Boolean) {
        val currentState = viewModel.stateFlow.value

        viewModel.stateFlow.value = currentState.copy(
            state = currentState.state.copy(isConnectionEnabled = value)
        )
    }
}
