/*
 * Receives Bluetooth events from a flow and, for a reload event, asks the fragment's view model to
 * reload.
 */
package unnamed

import com.garvavia.bluetoothDevice.ui.BluetoothFragment
import kotlinx.coroutines.flow.FlowCollector

class BluetoothEventCollector<T>(val fragment: BluetoothFragment) : FlowCollector<BluetoothEvent> {

    override suspend fun emit(value: BluetoothEvent) {
        when (value) {
            BluetoothEvent.Reload -> fragment.viewModel.reload()
        }
    }
}
