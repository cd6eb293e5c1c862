/*
 * Loads the bonded Bluetooth devices through withLoading and maps each one with recordMapper into
 * the view model's state, clearing errorType. If getOrElse receives a failed result, the function
 * returns before emitting anything.
 */
package unnamed

import kotlinx.coroutines.withContext

suspend fun BluetoothViewModel.fetchPairedDevices() {
    val pairedDevices =
      withLoading(
        { uiState -> uiState.copy(isLoading = true, errorType = null) },
        {
          val controller = this.connectionService.bondingSource.controller
          // Runs getBondedDevices on the controller's own dispatcher.
          withContext(controller.dispatcher) { controller.getBondedDevices() }
        }
      )
      .getOrElse { return }

    this.state.emit(
      this.state.value.copy(
        data = this.state.value.data.copy(
          pairedDevices = pairedDevices.map { recordMapper.mapDevice(it) },
          errorType = null,
        )
      )
    )

    if (this.state.value.status is FailureStatus) {
      errorReporter.report(Error("Bluetooth errorType is NULL with status Failure"))
    }
  }
