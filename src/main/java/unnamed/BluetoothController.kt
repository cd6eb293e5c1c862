package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context

@SuppressLint("MissingPermission")
class BluetoothController(
    val context: Context,
    val scope: ContextScope,
    val dispatcher: BluetoothDispatcher,
    val parcelWriter: ParcelWriter,
    val collector: FlowCollector2,
    val callbackAdapter: CallbackAdapter2
) {

    /**
     * Resolved on first access rather than when the controller is constructed.
     */
    private val adapter: BluetoothAdapter by lazy(LazyValueProvider(0, this))

    var receiver: BondStateReceiver? = null
}
