package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import com.garvavia.bluetooth.exceptions.BluetoothError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

@SuppressLint("MissingPermission")
class BluetoothController(
    val context: Context,
    val scope: ContextScope,
) {

    /**
     * Resolved on first access rather than when the controller is constructed.
     */
    private val adapter: BluetoothAdapter by lazy {
        // A device without Bluetooth has no adapter: BluetoothNotPresentOnDevice instead of null.
        context.getSystemService(BluetoothManager::class.java)?.adapter ?: throw BluetoothError.BluetoothNotPresentOnDevice
    }

    var receiver: BroadcastReceiver? = null

    /** The devices bonded through the app, each as the kind it was paired as (BondStateReceiver's). */
    val pairedDevices = MutableSharedFlow<Device>(extraBufferCapacity = 1)

    val flowCollector: FlowCollector<Device> get() = pairedDevices

    val deviceStore = DeviceStore

    fun getBluetoothAdapter(): BluetoothAdapter = adapter
}
