package unnamed

import kotlinx.coroutines.flow.update

/**
 * Observes the connection state and updates the save, delete and offline banner state accordingly.
 */
internal suspend fun LogBloodPressureViewModel.observeConnection() {
    // Suspends for as long as the connection flow keeps emitting.
    connectionManager.connectionState().collect { isConnected ->
        val uiState = uiState()
        val state = uiState().value
        val data = uiState().value.data
        // Saving needs both valid data and a connection.
        isSaveEnabled.update { isValid(data) && isConnected }
        // Delete follows connectivity alone, and the banner is its inverse.
        uiState.value = state.copy(
            data = data.copy(
                isDeleteEnabled = isConnected,
                isOfflineBannerShown = !isConnected,
            ),
        )
    }
}
