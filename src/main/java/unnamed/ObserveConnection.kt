/*
 * For as long as the collecting coroutine runs, reloads on each online signal and emits an offline
 * error event otherwise.
 */
package unnamed

import com.garvavia.diga.R

suspend fun AccessCodeViewModel.observeConnection() {
  connectionManager.isOnline().collect { isConnected ->
    when (isConnected) {
      true -> launchAction { reload() }
      false -> events.emit(AccessCodeEvent.Error(
          title = R.string.offline_status_title,
      ))
    }
  }
}
