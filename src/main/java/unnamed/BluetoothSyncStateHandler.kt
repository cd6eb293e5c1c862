/*
 * Collects sync results from a flow and turns each one into a message on the fragment's
 * information bulletin. Success shows a success message and every other recognised result shows an
 * error. The fragment is held for the collector's lifetime, so its bulletin must exist whenever a
 * value is emitted.
 */
package unnamed

import com.garvavia.bluetoothDevice.ui.BluetoothFragment
import com.garvavia.diga.R
import kotlinx.coroutines.flow.FlowCollector

import kotlin.NoWhenBranchMatchedException

class BluetoothSyncStateHandler<T>(
    private val fragment: BluetoothFragment
) : FlowCollector<T> {

    public override suspend fun emit(value: T) {
        // Every emitted value must be a SyncResult, because this cast throws for any other type or
        // for null before a message is shown.
        val value = value as SyncResult

        if (value == SyncResult.GenericError) {
            fragment.informationBulletin.showErrorRes(R.string.error_generic)
        } else if (value == SyncResult.PairingFailure) {
            fragment.informationBulletin.showErrorRes(R.string.bluetooth_pairing_fail)
        } else if (value == SyncResult.SyncFailure) {
            fragment.informationBulletin.showErrorRes(R.string.bluetooth_device_sync_state_failure)
        } else if (value == SyncResult.SyncError) {
            // SyncError shows the same failure text as SyncFailure.
            fragment.informationBulletin.showErrorRes(R.string.bluetooth_device_sync_state_failure)
        } else if (value == SyncResult.SyncSuccess) {
            fragment.informationBulletin.showSuccessRes(R.string.bluetooth_device_sync_state_success)
        } else {
            // A SyncResult equal to none of the five checked values ends up here and throws.
            throw NoWhenBranchMatchedException()
        }

    }

}
