/*
 * Pairs with a device. It logs the start, connects the blood pressure source inside
 * runBluetoothOperation, and returns silently on failure. A SecondaryImpl result logs success with
 * the scan count, marks pairing as done, starts a paired-devices refresh and clears the loading
 * flag. A PrimaryImpl result posts a pairing failure instead.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun BluetoothViewModel.pairWithDevice(device: Device2): Unit{
    context.analytics.logEvent("Bluetooth Pairing Began", null)
    val result = runBluetoothOperation(BluetoothViewModelCallback(this, 0)) {
        bloodPressureSource.connect(deviceScanner.fetch(device))
    }
    if (result.isFailure) return
    when(result.getOrNull() as ServiceSingletons){
        is ServiceSingletons.SecondaryImpl ->{
            context.analytics.logEvent(
                "Bluetooth Pairing Success",
                mapOf("peripheral" to deviceScanner.fetch(device), "discoveries" to scannedDevices.size)
            )
            pairingDone = true
            // The refresh is launched in viewModelScope on dataStore and not awaited, so isLoading
            // is cleared before fetchPairedDevices finishes.
            viewModelScope.launch(dataStore) {
                fetchPairedDevices()
            }
            pairedState.value = pairedState.value.copy(
                nutritionCompassState = pairedState.value.nutritionCompassState.copy(
                    isLoading = false
                )
            )
        }
        ServiceSingletons.PrimaryImpl -> pairingChannel.post(SyncResult.PairingFailure)
    }
}
