/*
 * Mirrors every connectivity value into the state's isOnline flag and starts a version check each
 * time the flow reports a connection.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.garvavia.ui.main.mainContainer.MainContainerViewModel
import kotlinx.coroutines.launch
import com.garvavia.ui.main.mainContainer.checkAppVersion

internal suspend fun MainContainerViewModel.observeConnection() {
    // collect suspends until the flow ends or the calling coroutine is cancelled.
    this.connectionManager.enabledFlow.collect { connected ->
        state.value = state.value.copy(
            data = state.value.data.copy(isOnline = connected),
        )
        if (connected) {
            // The check runs as its own coroutine, so it does not hold up the next connectivity
            // value.
            this@observeConnection.viewModelScope.launch(backgroundContext) {
                checkAppVersion()
            }
        }
    }
}
