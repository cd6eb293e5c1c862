/*
 * Sealed set of singleton runtime exceptions for Bluetooth being missing, being disabled, or a
 * failed scan.
 */
package com.garvavia.bluetooth.exceptions

sealed interface BluetoothError {
    object BluetoothNotPresentOnDevice: RuntimeException(), BluetoothError
    object BluetoothDisabled: RuntimeException(), BluetoothError

    object ScanningFailed: RuntimeException(), BluetoothError
}
