/*
 * Collects connection status and mirrors it into the nested permission state. While connected, the
 * delete button shows, and the save button shows only if canSave allows. While disconnected, the
 * alert dialog shows. The Nothing return type means the call ends only through cancellation or an
 * exception.
 */
package unnamed

class SymptomsConnectionObserver(private val viewModel: SymptomsViewModel) {
    suspend fun observeConnection(): Nothing {
        viewModel.connectionManager.observe().collect { connected ->
            viewModel.permissionState.value = viewModel.permissionState.value.copy(
                value = viewModel.permissionState.value.value.copy(
                    isDeleteButtonVisible = connected,
                    showSaveButton = connected && viewModel.canSave(),
                    showAlertDialog = !connected,
                )
            )
        }
    }
}
