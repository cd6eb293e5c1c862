package unnamed

import com.garvavia.bluetooth.exceptions.BluetoothError

/**
 * State representing the current status of Bluetooth on the UI screen.
 *
 * @param pairedDevices List of paired Bluetooth devices.
 * @param bluetoothConnectPermissionGranted Boolean indicating if BLUETOOTH_CONNECT permission is granted.
 * @param errorType Type of any error that occurred during Bluetooth handling.
 * @param scanningNewDevices Boolean to indicate if the device is fetching for unpaired,
 *                           nearby Bluetooth devices.
 */
data class BluetoothViewState(
    val pairedDevices: List<Device2> = emptyList(),
    val bluetoothConnectPermissionGranted: Boolean = true,
    val errorType: BluetoothError? = null,
    val scanningNewDevices: Boolean = false,
    val newScannedDevices: List<Device2> = emptyList(),
    val showBottomSheet: Boolean = false
)
