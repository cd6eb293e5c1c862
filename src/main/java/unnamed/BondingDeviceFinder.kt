/*
 * Suspends until the device with a given MAC address is bonded. If the adapter already lists it as
 * bonded, the work goes to handleBonded; otherwise a bond-state receiver is registered and bonding
 * is started. The tracker from bondingSource supplies the adapter, scope, context and receiver
 * slot. The continuation is passed to handleBonded or BondStateReceiver, and the call stays
 * suspended until one of them resumes it. Two lookups map a device type to a UUID string, each
 * from a different enum.
 */
package unnamed

import android.content.IntentFilter
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class BondingDeviceFinder(
    private val bondingSource: ScanCallback,
) : RequestHandler {
    override suspend fun handle(
        device: Device,
    ): Any? {
        return suspendCancellableCoroutine { continuation ->
            val controller = bondingSource.tracker
            val adapter = controller.getBluetoothAdapter()
            // Addresses are compared by exact string equality, so a MAC that differs only in
            // letter case is not found.
            val bonded = adapter.bondedDevices.find { it.address == device.macAddress }

            if (bonded != null) {
                // The suspendCancellableCoroutine block cannot itself suspend, so handleBonded is
                // launched in the controller's scope and takes the continuation with it.
                controller.scope.launch {
                    handleBonded(
                        controller = controller,
                        bondedDevice = bonded,
                        deviceEntity = device,
                        continuation = continuation
                    )
                }
            } else {
                // Not bonded yet: wait for the bond state broadcast, then start bonding
                controller.receiver = BondStateReceiver(controller, device, continuation)
                val filter = IntentFilter()
                filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED")
                // The receiver is registered before createBond is called, so the first bond-state
                // change is not missed.
                registerReceiverCompat(controller.context, controller.receiver, filter)
                controller.getBluetoothAdapter().getRemoteDevice(device.macAddress).createBond()
            }
        }
    }

    /**
     * Unknown yields null; each known type maps to its GattUuidType entry's UUID as a string.
     */
    fun getServiceUuid(device: Device): String? {
        return when (device.type) {
            DeviceType.WeightScale -> GattUuidType.WeightScale.parcelId.uuid.toString()
            DeviceType.ActivityMonitor -> GattUuidType.RunningAndCadence.parcelId.uuid.toString()
            DeviceType.BloodGlucoseMonitor -> GattUuidType.BloodGlucose.parcelId.uuid.toString()
            DeviceType.BloodPressureMonitor -> GattUuidType.BloodPressure.parcelId.uuid.toString()
            DeviceType.Unknown -> null
        }
    }

    /**
     * Maps types the same way as getServiceUuid but draws from BluetoothServiceType, so the two
     * methods can return different strings for one type.
     */
    fun getDeviceUuid(device: Device): String? {
        return when (device.type) {
            DeviceType.WeightScale -> BluetoothServiceType.WeightScale.parcelId.uuid.toString()
            DeviceType.ActivityMonitor -> BluetoothServiceType.RunningAndCadence.parcelId.uuid.toString()
            DeviceType.BloodGlucoseMonitor -> BluetoothServiceType.BloodGlucose.parcelId.uuid.toString()
            DeviceType.BloodPressureMonitor -> BluetoothServiceType.BloodPressure.parcelId.uuid.toString()
            DeviceType.Unknown -> null
        }
    }
}
