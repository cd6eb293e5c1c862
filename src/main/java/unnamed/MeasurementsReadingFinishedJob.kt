/*
 * Finishes a device sync. It stores the buffered records as samples, logs an analytics event,
 * marks the matching paired device Synchronized, and then clears the buffer.
 */
package unnamed

object MeasurementsReadingFinishedJob {

    suspend fun BluetoothSyncViewModel.run(
        measurementsReadingFinishedListener: PairedDevice
    ) {
        val result = executeTracked({ onSyncError(it) }) {
            // An empty buffer still counts as success, so the device is marked Synchronized even
            // though no samples were added.
            if (receivedRecords.isEmpty()) return@executeTracked

            val samples = collectSamples()

            deviceScanner.addMeasurements(samples)
        }
        // On failure the status update is skipped and receivedRecords is not cleared.
        if (result.isFailure) return

        val peripheral = peripheralRepository.findPeripheral(measurementsReadingFinishedListener)
        val characteristic = serviceHolder.getCharacteristicUuid(peripheral)
        val service = serviceHolder.getServiceUuid(peripheral)

        context.analytics.track("Bluetooth Data Synchronize", mapOf(
            "peripheral" to peripheral,
            "characteristics" to listOf(characteristic ?: "Unknown"),
            "service" to (service ?: "Unknown")
        ))

        // Only the entry whose macAddress matches changes. syncResult toggles: UpdateSuccess
        // becomes NoSyncResult, and anything else becomes UpdateSuccess(show = false).
        _stateFlow.value = _stateFlow.value.run {
            copy(
                data = data.copy(
                    pairedDevices = data.pairedDevices.map {
                        if (it.macAddress != measurementsReadingFinishedListener.macAddress) {
                            it
                        } else {
                            it.copy(
                                status = SyncMode.Synchronized,
                            )
                        }
                    }
                ),
                syncResult = if (syncResult is UpdateSuccess) NoSyncResult else UpdateSuccess(show = false)
            )
        }

        errorChannel.value = SyncResult.Success

        // Clearing comes last, so the buffer empties only after the new state is published.
        receivedRecords.clear()
    }

}
