/*
 * Retries a Bluetooth connection after a disconnect and, once attempts run out, resets the count
 * and reports the failure.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceDisconnectRetry(
    private val connector: BluetoothDeviceConnectorImplementation,
) {
    // Waits 500 millis after disconnecting, then reconnects while no more than 5 attempts were made.
    suspend fun retry() {
        connector.disconnect()
        delay(500L)

        with(connector) { if (connectAttempts <= 5) connect() else retryFailure() }
    }
}

private inline fun BluetoothDeviceConnectorImplementation.retryFailure() {
    // Zeroing the count lets a later retry sequence start with the full allowance again.
    this.connectAttempts = 0

    val event = BluetoothGattManager.GattEvent.Disconnected
    scope.launch {
        reportConnectionError(
            event,
            "GATT Server rejected connection, no remaining connection attempts"
        )
    }

    // trySend does not suspend, so this runs without waiting for the launched report above.
    connectionState.trySend(BluetoothGattManager.GattEvent.Disconnected)
}
