/*
 * Manages one Bluetooth LE GATT link at a time, to a device picked by MAC address, and reports its
 * lifecycle as GattEvent values on connectionState. connect(address) closes any earlier link,
 * registers GattStateReceiver for a connected and a disconnected broadcast, then opens the link
 * with gattCallback. The connected broadcast starts service discovery. launchGattOperation,
 * reachable through the companion, looks up a characteristic and subscribes to it through
 * enableNotifications. The gatt handle, the connected flag and connectAttempts are shared by these
 * calls and the receiver, and macAddress must be set before the no-argument connect() runs.
 */
package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.ParcelUuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
class BluetoothGattManager(
    val context: Context,
    val stateScope: CoroutineScope,
    val scope: CoroutineScope,
    val deviceSettings: WeightReader,
    val scanner: BloodPressureReader,
    val logger: BloodGlucoseCharacteristicReader,
    val clock: RunningSpeedCadenceReader,
    val measurementWriter: DataSyncRepository,
    // The type is a minified name the tree gives no class for (elsewhere it stands for Hilt's Preconditions); unused here.
    private val serviceBindingFactory: Any?
) {
    /**
     * Null whenever no link is open: disconnect() clears it and connect() sets it, and every use
     * goes through a null-safe call.
     */
    private var gatt: BluetoothGatt? = null
    /**
     * Set only by the connected broadcast; the disconnected broadcast tears the link down and
     * unregisters the receiver only while this is true.
     */
    private var connected = false
    /**
     * Counts connect() calls since the last disconnected broadcast received while connected, which
     * resets it to 0.
     */
    var connectAttempts = 0
    lateinit var macAddress: String

    val connectionState = EventChannel<Any>(Channel.UNLIMITED, BufferOverflow.SUSPEND)

    /**
     * Lazy, so the same receiver instance is registered and later unregistered; unregistering an
     * instance that is not registered throws IllegalArgumentException.
     */
    private val gattReceiver = lazy {
        GattStateReceiver()
    }

    /**
     * Fetched from the system BluetoothManager the first time connect() needs it.
     */
    private val bluetoothAdapter = lazy {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    private val gattCallback = GattCallback(this)

    private fun launchGattOperation(
        gatt: BluetoothGatt,
        serviceUuid: ParcelUuid,
        characteristicUuid: ParcelUuid
    ) {
        stateScope.launch {
            // If the service or the characteristic is missing, the null-safe chain skips
            // enableNotifications.
            gatt.getService(serviceUuid.uuid)?.getCharacteristic(characteristicUuid.uuid)?.let { enableNotifications(it) }
        }
    }

    fun disconnect() {
        // Cleared before the handle closes, so a later disconnected broadcast skips the teardown
        // branch of the receiver.
        connected = false
        gatt?.disconnect()
        // close() releases the handle after disconnect(), and the field is then nulled so no
        // closed handle is used again.
        gatt?.close()
        gatt = null
    }

    fun connect() {
        // Throws if macAddress was never assigned, because it is lateinit; autoConnect is false
        // and the LE transport is forced.
        gatt = bluetoothAdapter.value.getRemoteDevice(macAddress)
            .connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        connectAttempts++
    }

    fun enableNotifications(characteristic: BluetoothGattCharacteristic) {
        // 0x20: the characteristic supports indications
        val payload = if ((characteristic.properties and 0x20) != 0) {
            // A characteristic that allows both indication and notification gets indication.
            BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
        } else {
            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        }

        // The Client Characteristic Configuration descriptor; without it, nothing is enabled and
        // nothing is logged.
        val ccc = characteristic.getDescriptor(GattDescriptorType.ClientCharacteristicConfiguration.parcelId.uuid)

        if (ccc != null) {
            // Local subscription comes first; a false result, or no open gatt, skips the
            // descriptor write and logs a warning instead.
            if (gatt?.setCharacteristicNotification(characteristic, true) == true) {
                // From API 33 the value is passed through GattCompat; older releases store it on
                // the descriptor object and call the deprecated single-argument writeDescriptor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    gatt?.let { GattCompat.writeDescriptor(it, ccc, payload) }
                } else {
                    ccc.value = payload
                    gatt?.writeDescriptor(ccc)
                }
            } else {
                AppLogger.instance.warning("setCharacteristicNotification failed for ${characteristic.uuid}")
            }
        }
    }

    /**
     * Reads the device at [address] (a connection still open to another ends first): the connection's broadcasts
     * are received from now until it disconnects.
     */
    fun connect(address: String) {
        // Closes any current link first, so at most one connection is held.
        disconnect()
        // Unregistering a receiver that is not registered throws; runCatching swallows that, so
        // the first call works too.
        runCatching { context.unregisterReceiver(gattReceiver.value) }
        macAddress = address
        // Registered before connect() runs, so the connected broadcast has a listener.
        registerReceiverCompat(context, gattReceiver.value, IntentFilter().apply {
            addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED")
            addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED")
        })
        connect()
    }

    suspend fun emitConnectionState(state: GattEvent) = connectionState.send(state)

    /**
     * Retry behaviour lives in DeviceDisconnectRetry, which receives this manager.
     */
    suspend fun retryConnection() = DeviceDisconnectRetry(this).retry()

    /**
     * Logs the message as an IllegalStateException before the event is sent, so the log entry
     * always comes first.
     */
    suspend fun reportConnectionError(event: GattEvent, message: String) {
        AppLog.logError(IllegalStateException(message))
        emitConnectionState(event)
    }

    companion object {
        /**
         * Public entry to the private launchGattOperation, for code outside this class.
         */
        fun launchGattOperation(connector: BluetoothGattManager, gatt: BluetoothGatt, serviceUuid: ParcelUuid, characteristicUuid: ParcelUuid) =
            connector.launchGattOperation(gatt, serviceUuid, characteristicUuid)
    }

    sealed interface GattEvent {
        object Connected : GattEvent
        object Disconnected : GattEvent
        object Failed : GattEvent
    }

    inner class GattStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.example.bluetooth.le.ACTION_GATT_CONNECTED" -> {
                    AppLogger.instance.debug("ON RECEIVE - Connected")
                    connected = true
                    // Service discovery starts only after the connected broadcast arrives.
                    gatt?.discoverServices()
                }
                "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED" -> {
                    AppLogger.instance.debug("ON RECEIVE - Disconnected")
                    // A disconnected broadcast for a link that never reported connected, or a
                    // repeated one, leaves connectAttempts, the channel and the receiver
                    // untouched.
                    if (connected) {
                        connectAttempts = 0
                        connectionState.trySend(GattEvent.Disconnected)
                        disconnect()
                        try {
                            // Qualified because onReceive's own parameter is also named context.
                            this@BluetoothGattManager.context.unregisterReceiver(gattReceiver.value)
                        } catch (e: IllegalArgumentException) {
                            AppLogger.instance.warning("No broadcast receiver registered, ignoring")
                        }
                    }
                    connected = false
                }
            }
        }
    }
}
