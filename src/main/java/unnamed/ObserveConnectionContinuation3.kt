package unnamed

import androidx.lifecycle.viewModelScope
import com.garvavia.ui.main.mainContainer.MainContainerViewModel
import kotlinx.coroutines.launch

internal suspend fun MainContainerViewModel.observeConnection() {
    this.connectionManager.observeConnected().collect { connected ->
        mutableUiState().value = mutableUiState().value.copy(
            data = mutableUiState().value.data.copy(isOnline = connected),
        )
        if (connected) {
            // Launched in viewModelScope rather than awaited, so the version check never holds up
            // the next connectivity emission.
            this@observeConnection.viewModelScope.launch(backgroundContext) {
                checkAppVersion()
            }
        }
    }
}
