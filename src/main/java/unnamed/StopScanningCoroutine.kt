/*
 * Ends a Bluetooth scan. It logs a cancellation with the discovery count only when isRunning was
 * false, clears the collected lists, and hides the bottom sheet. It stops an active LE scan, then
 * publishes the scanning-off state.
 */
package unnamed

import android.bluetooth.le.BluetoothLeScanner

private suspend fun BluetoothViewModel.stopScanningAndCleanUp() {
        val isBonding = isRunning
        // Same collection as pendingSamples, so its size is read before the clear below.
        val newDevicesFound = pendingSamples
        if (!isBonding) {
            AnalyticsEvents.log(
                analytics.client,
                "Bluetooth Pairing Cancelled",
                mapOf("discoveries" to newDevicesFound.size)
            )
        }


        isRunning = false
        collectedRecords.clear()
        val currentState = stateFlow.value
        stateFlow.value = currentState.copy(
            value = currentState.value.copy(
                showBottomSheet = false
            )
        )
        newDevicesFound.clear()
        with(serviceHolder.kind.value as BluetoothScanner) {
            foundDevices.clear()
            // ScanStoppedEvent is posted before stopScan, and both happen only while isScanning.
            if (this.isScanning) {
                this.scanEvents.post(ScanStoppedEvent)
                (this.leScanner.value as BluetoothLeScanner).stopScan(this.scanCallback)
                this.isScanning = false
            }
        }

        val state = stateFlow.value
        // A pending ToggleEvent becomes NoEvent; anything else becomes ToggleEvent(false).
        stateFlow.value = state.copy(
            value = state.value.copy(scanningNewDevices = false, newScannedDevices = pendingSamples),
            event = if (state.event is ToggleEvent) NoEvent else ToggleEvent(false)
        )
    }
