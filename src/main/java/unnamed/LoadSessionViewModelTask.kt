package unnamed

import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel

// Follows the connection state: while offline the action button is disabled and the task is marked as failed.
suspend fun MobileNumberVerificationViewModel.loadSessionViewModelTask() {
    // This suspends for as long as the flow is collected, and every reconnection calls setLoading
    // again.
    connectionManager.observeConnection().collect { connected ->
        if (!connected) {
            // Any error message is cleared while offline.
            _state.value = _state.value.copy(
                state = _state.value.state.copy(errorMessage = null, shouldEnableActionButton = false),
                task = Failure(0)
            )
        } else setLoading()
    }
}
