package unnamed

import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel

// Follows the connection state: while offline the action button is disabled and the task is marked as failed.
suspend fun MobileNumberVerificationViewModel.loadSessionViewModelTask() {
    // This suspends for as long as the flow is collected, and every reconnection calls setLoading
    // again.
    connectionManager.enabledFlow.collect { connected ->
        if (!connected) {
            // Any error message is cleared while offline.
            state.value = state.value.copy(
                data = state.value.data.copy(errorMessage = null, shouldEnableActionButton = false),
                status = ErrorState()
            )
        } else updateState()
    }
}
