/*
 * For each isConnected value passed to the c block, it rewrites the view model's UI state. Delete
 * enablement and the offline banner follow the connection, while canSave is called again each
 * time.
 */
package unnamed

class ObserveConnectionJob2(
    private val viewModel: LogMoodViewModel
) {
    suspend operator fun invoke() {
        viewModel.connectionManager.observe().c { isConnected ->
            val uiState = viewModel.uiState
            uiState.value = viewModel.uiState.value.copy(
                data = viewModel.uiState.value.data.copy(
                    isSaveEnabled = viewModel.canSave(),
                    isDeleteEnabled = isConnected,
                    isOfflineBannerShown = !isConnected,
                )
            )
        }
    }
}
