/*
 * Turns a Bluetooth bond-state broadcast into the result of a pending pairing call. On each
 * ACTION_BOND_STATE_CHANGED it launches work in the controller's scope and reads the device and
 * the new bond state. On BOND_NONE it completes eventSink with PrimaryImpl. On BOND_BONDED it
 * first emits the stored device, retyped to the pairing state's type, and then completes eventSink
 * with SecondaryImpl. After either final state it unregisters the controller's receiver;
 * intermediate states such as BOND_BONDING leave everything registered.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

internal class BondStateReceiver(private val devicePairer: BluetoothController, private val pairingState: Device, private val eventSink: CancellableContinuation<ServiceSingletons>) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothDevice.ACTION_BOND_STATE_CHANGED -> devicePairer.scope.launch {
                // Android 13 (TIRAMISU) deprecated the untyped getParcelableExtra in favour of the
                // class-typed overload, so the SDK check picks the call suited to the running
                // version.
                val device: BluetoothDevice? =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    } else {
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                    }
                // A broadcast without this extra is treated exactly like BOND_NONE.
                val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)

                when (bondState) {
                    BluetoothDevice.BOND_NONE -> eventSink.complete(ServiceSingletons.PrimaryImpl)
                    BluetoothDevice.BOND_BONDED -> {
                        if (device != null) {
                            // The stored record for this device is copied with pairingState's type
                            // and emitted before eventSink completes with SecondaryImpl.
                            devicePairer.flowCollector.emit(
                                devicePairer.deviceStore.getDevice(device).copyWithType(pairingState.type)
                            )

                            eventSink.complete(ServiceSingletons.SecondaryImpl)
                        } else {
                            // Thrown inside the launched coroutine, so it reaches the scope's
                            // exception handling rather than onReceive's caller, and the cleanup
                            // below does not run.
                            throw IllegalArgumentException("Device extracted from intent was null after pairing")
                        }
                    }
                }

                // Cleanup runs only for the two final states; any other value keeps the receiver
                // registered for the next broadcast.
                if (bondState == BluetoothDevice.BOND_NONE || bondState == BluetoothDevice.BOND_BONDED) {
                    try {
                        // This removes the controller's stored receiver; if it was already
                        // removed, the IllegalArgumentException is caught and only logged.
                        devicePairer.context.unregisterReceiver(devicePairer.receiver)
                        AppLogger.log("Cleaning up bonding resources")
                    } catch (e: IllegalArgumentException) {
                        // The receiver was already unregistered
                        AppLogger.log("No broadcast receiver registered, ignoring")
                    }
                }
            }
        }
    }
}
