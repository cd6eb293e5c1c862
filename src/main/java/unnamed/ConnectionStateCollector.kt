/*
 * Pushes each connectivity value from a flow into the view model's state, enabling delete and
 * hiding the offline banner when connected, and re-checking whether saving is allowed.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateCollector(
    private val viewModel: LogWaistCircumferenceViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val stateFlow = viewModel.stateFlow()
        stateFlow.value = viewModel.stateFlow().value.copy(
            data = viewModel.stateFlow().value.data.copy(
                isSaveEnabled = viewModel.canSave(),
                isDeleteEnabled = value,
                isOfflineBannerShown = !value,
            )
        )
    }
}
