/*
 * Turns Bluetooth GATT callbacks into broadcasts, connection events and decoded records on the
 * connector. A connect, or a disconnect whose status is not 133, sends a broadcast and emits a
 * GattEvent on stateScope. A disconnect with status 133 instead launches retryConnection on scope.
 * After service discovery, the first known service found on the device starts launchGattOperation
 * with its matching characteristic. Reads and notifications go through the same dispatch: the
 * characteristic UUID picks a decoder on the connector, and a non-null result is sent to
 * connectionState as a Record tagged with macAddress.
 */
package unnamed

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.content.Intent
import kotlinx.coroutines.launch

/**
 * Every callback reads the context, the coroutine scopes, the decoders and the output channel from
 * connector.
 */
class GattCallback(private val connector: BluetoothGattManager) : BluetoothGattCallback() {
    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        // Other newState values, such as connecting or disconnecting, match neither branch and are
        // ignored.
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                AppLog.log("onConnectionStateChange- CONNECTED | status = $status")

                connector.apply {
                    context.sendBroadcast(Intent("com.example.bluetooth.le.ACTION_GATT_CONNECTED"))
                    // Emission runs in a coroutine on stateScope, so this callback returns without
                    // waiting for it.
                    stateScope.launch {
                        emitConnectionState(BluetoothGattManager.GattEvent.Connected)
                    }
                }
            }

            BluetoothProfile.STATE_DISCONNECTED -> {
                AppLog.log("onConnectionStateChange - DISCONNECTED | status = $status")

                // 133 is the generic GATT error code reported by the Bluetooth stack
                if (status == 133) {
                    // With status 133 there is no disconnect broadcast and no Disconnected event,
                    // so observers keep the last state while retryConnection runs on scope.
                    connector.apply {
                        scope.launch {
                            retryConnection()
                        }
                    }
                } else {
                    connector.apply {
                        context.sendBroadcast(Intent("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"))
                        stateScope.launch {
                            emitConnectionState(BluetoothGattManager.GattEvent.Disconnected)
                        }
                    }
                }
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        gatt?.let {
            // The ?: chain tries WeightScale, BloodPressure, BloodGlucose, then RunningAndCadence.
            // A later lookup runs only when the earlier branch gives null, from a missing service
            // or a null launchGattOperation result. For example, a device exposing both
            // BloodPressure and BloodGlucose normally gets only the BloodPressure operation.
            it.getService(BluetoothServiceType.WeightScale.parcelId.uuid)
                ?.let {
                    // Each branch pairs a service with the GattUuidType of the same name, and the
                    // characteristic callbacks below match that characteristic UUID.
                    BluetoothGattManager.launchGattOperation(
                        connector,
                        gatt,
                        BluetoothServiceType.WeightScale.parcelId,
                        GattUuidType.WeightScale.parcelId
                    )

                } ?: it
                .getService(BluetoothServiceType.BloodPressure.parcelId.uuid)
                ?.let {
                    BluetoothGattManager.launchGattOperation(
                        connector,
                        gatt,
                        BluetoothServiceType.BloodPressure.parcelId,
                        GattUuidType.BloodPressure.parcelId
                    )
                }
                ?: it.getService(BluetoothServiceType.BloodGlucose.parcelId.uuid)
                    ?.let {
                        BluetoothGattManager.launchGattOperation(
                            connector,
                            gatt,
                            BluetoothServiceType.BloodGlucose.parcelId,
                            GattUuidType.BloodGlucose.parcelId
                        )
                    }
                ?: it.getService(BluetoothServiceType.RunningAndCadence.parcelId.uuid)
                    ?.let {
                        BluetoothGattManager.launchGattOperation(
                            connector,
                            gatt,
                            BluetoothServiceType.RunningAndCadence.parcelId,
                            GattUuidType.RunningAndCadence.parcelId
                        )
                    }
        }
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int
    ) {
        super.onCharacteristicRead(gatt, characteristic, value, status)
        connector.apply {

            // Decoding runs in a coroutine on scope, so this binder callback returns before the
            // record is sent.
            scope.launch {

                when (characteristic.uuid) {
                    GattUuidType.WeightScale.parcelId.uuid -> {
                        // The decoder gets its own copy of value, because it runs later inside the
                        // coroutine.
                        deviceSettings.read(value.copyOf())
                    }

                    GattUuidType.BloodPressure.parcelId.uuid -> {
                        scanner.readMeasurement(value.copyOf())
                    }

                    GattUuidType.BloodGlucose.parcelId.uuid -> {
                        logger.read(value.copyOf())
                    }

                    GattUuidType.RunningAndCadence.parcelId.uuid -> {
                        clock.decodeRecord(value.copyOf())
                    }

                    else -> {
                        // An unknown characteristic, like a decoder result of null, skips the
                        // ?.let, so nothing is sent.
                        null
                    }
                }?.let {

                    // trySend never suspends, and its ChannelResult is ignored, so a record the
                    // channel cannot accept is dropped.
                    connectionState.trySend(ReadOutcome.Record(record = it, macAddress = macAddress))
                }
            }
        }

    }

    /**
     * Notifications use the same UUID-to-decoder mapping as onCharacteristicRead, so a change to
     * one dispatch must be made in both.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray
    ) {
        super.onCharacteristicChanged(gatt, characteristic, value)
        connector.apply {

            scope.launch {

                when (characteristic.uuid) {
                    GattUuidType.WeightScale.parcelId.uuid -> {
                        deviceSettings.read(value.copyOf())
                    }

                    GattUuidType.BloodPressure.parcelId.uuid -> {
                        scanner.readMeasurement(value.copyOf())
                    }

                    GattUuidType.BloodGlucose.parcelId.uuid -> {
                        logger.read(value.copyOf())
                    }

                    GattUuidType.RunningAndCadence.parcelId.uuid -> {
                        clock.decodeRecord(value.copyOf())
                    }

                    else -> {
                        null
                    }
                }?.let {

                    connectionState.trySend(ReadOutcome.Record(record = it, macAddress = macAddress))
                }
            }
        }
    }
}
