package unnamed

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.ParcelUuid
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garvavia.bluetooth.exceptions.BluetoothError
import com.garvavia.bluetoothDevice.ui.BluetoothFragment
import com.garvavia.diga.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.update

// Names the settings' Bluetooth devices screen (BluetoothFragment and its composables) uses for the build's
// classes, and its view model, written from the fragment's calls.

/** A scan's device, shown in the bottom sheet as the paired ones are. */
typealias DiscoveredDevice = Device2

/** The screen's status: loading, loaded, or the Bluetooth error it shows. */
val <T> StateValue<T>.stateUi: Any? get() = status

@Composable
fun CustomAppTheme(content: @Composable () -> Unit) = AppTheme(content = content)

val LocalThemeColors: ProvidableCompositionLocal<AppColors> get() = LocalAppColors

fun Typography.nameTextStyle(): TextStyle = titleSmall

fun Typography.titleTextStyle(): TextStyle = titleTextStyle(this)

val Typography.titleEmphasized: TextStyle get() = titleMedium.copy(fontWeight = FontWeight.Bold)

/** A screen with a top bar of [title] whose back arrow calls [onBackPressed]. */
@Composable
fun TitledScaffold(
    title: String,
    onBackPressed: () -> Unit,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(topBar = { TopBar(title = title, navigationIcon = { BackButton(onBackPressed) }) }, bottomBar = bottomBar, content = content)

/** The fragment's view models come from its factory over the activity's Bluetooth controller and readings (the graph's). */
val BluetoothFragment.bluetoothFactory: BluetoothFactory get() = BluetoothFactory(bluetoothController, gattManager)

/** The fragment's messages go to the activity's (the graph's `syncApi`). */
val BluetoothFragment.informationBulletin: InformationBulletin get() = InformationBulletin(syncApi)

/** A message to the user, shown by the activity's [ToastPresenter]. */
class InformationBulletin(private val messages: ToastPresenter) {
    sealed interface NotificationText {
        data class Message(val text: UiText) : NotificationText
    }

    fun setNotification(notification: NotificationText) {
        when (notification) {
            is NotificationText.Message -> when (val text = notification.text) {
                is StringInteger -> messages.showInfoRes(text.value)
                else -> messages.showInfoMessage(text.toString())
            }
        }
    }
}

class BluetoothFactory(private val controller: BluetoothController, private val gattManager: BluetoothGattManager) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BluetoothViewModel(controller, gattManager) as T
}

/** A paired device was reached again. */
sealed interface ConnectEvent {
    data object Success : ConnectEvent
}

/** What became of a pairing, or of a paired device the user tapped. */
sealed interface BluetoothEvent {
    data object DeviceConnected : BluetoothEvent
    data object DeviceConnectionFailed : BluetoothEvent
    data object DeviceDisconnected : BluetoothEvent
    data object NavigateBack : BluetoothEvent
}

/**
 * The settings' Bluetooth devices: the adapter's paired devices of the kinds the app reads (weight scale, blood
 * pressure, blood glucose, running speed and cadence: by the services they offer), a scan for new ones in the
 * bottom sheet, and pairing with one of them (BondStateReceiver); a paired device tapped is read (its readings become
 * measurements, [BluetoothGattManager]). Without an adapter, with Bluetooth off, or (Android 12 and later)
 * without the connect permission the screen shows why instead.
 */
@Suppress("MissingPermission")
class BluetoothViewModel(private val controller: BluetoothController, private val gattManager: BluetoothGattManager) : BaseViewModel<BluetoothViewState>(TimberLogger()) {
    val errorChannel = ChannelFactory.createDropOldestChannel<ConnectEvent>()
    val eventChannel = ChannelFactory.createDropOldestChannel<BluetoothEvent>()

    private val context: Context get() = controller.context
    private var scanReceiver: BroadcastReceiver? = null

    init {
        state = MutableStateFlow(StateValue(BluetoothViewState(), LoadingState()))
        load()
    }

    /** Back closes the sheet while it shows; otherwise it leaves the screen. */
    fun onBackPressed() {
        if (state.value.data.showBottomSheet) onBottomSheetDismissed() else eventChannel.trySend(BluetoothEvent.NavigateBack)
    }

    fun onBluetoothEnabled() = load()

    fun onBluetoothConnectPermissionGranted() = load()

    /** The sheet opens and the adapter looks for devices nearby; each found (not yet paired) one is listed. */
    fun onConnectNewDeviceClick() {
        val adapter = adapterOrNull() ?: return
        stopScan(adapter)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    BluetoothDevice.ACTION_FOUND -> intent.device()?.takeIf { it.bondState != BluetoothDevice.BOND_BONDED }?.let { found ->
                        val device = found.toDevice(SyncMode.NotSynchronized)
                        updateState { it.copy(data = it.data.copy(newScannedDevices = (it.data.newScannedDevices.filter { d -> d.macAddress != device.macAddress } + device))) }
                    }
                    BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> updateState { it.copy(data = it.data.copy(scanningNewDevices = false)) }
                }
            }
        }
        scanReceiver = receiver
        ContextCompat.registerReceiver(
            context, receiver,
            IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            },
            ContextCompat.RECEIVER_EXPORTED,
        )
        // Without the scan permission (Android 12 and later) or with the adapter busy, the sheet finds nothing.
        val scanning = runCatching { adapter.startDiscovery() }.getOrDefault(false)
        updateState { it.copy(data = it.data.copy(showBottomSheet = true, scanningNewDevices = scanning, newScannedDevices = emptyList())) }
    }

    fun onBottomSheetDismissed() {
        adapterOrNull()?.let(::stopScan)
        updateState { it.copy(data = it.data.copy(showBottomSheet = false, scanningNewDevices = false, newScannedDevices = emptyList())) }
    }

    /** Bonds with a scanned device: once bonded it is among the paired ones; a refused or failed bond is told. */
    fun onPairWithDevice(device: Device2) {
        val adapter = adapterOrNull() ?: return
        stopScan(adapter)
        updateState { it.copy(data = it.data.copy(showBottomSheet = false, scanningNewDevices = false, newScannedDevices = emptyList())) }
        controller.receiver?.let { old -> runCatching { context.unregisterReceiver(old) } }
        viewModelScope.launch {
            // The receiver ends the wait with the bond's outcome (and unregisters itself); a bond that can't start fails at once.
            val outcome = suspendCancellableCoroutine { continuation ->
                val receiver = BondStateReceiver(controller, Device(device.name, device.type.deviceType(), device.macAddress), continuation)
                controller.receiver = receiver
                registerReceiverCompat(context, receiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
                if (!adapter.getRemoteDevice(device.macAddress).createBond()) {
                    runCatching { context.unregisterReceiver(receiver) }
                    continuation.resume(ServiceSingletons.PrimaryImpl)
                }
            }
            load()
            eventChannel.send(if (outcome == ServiceSingletons.SecondaryImpl) BluetoothEvent.DeviceConnected else BluetoothEvent.DeviceConnectionFailed)
        }
    }

    /**
     * A paired device still bonded is read: the activity's GATT manager connects to it and its readings are saved
     * once it disconnects, after the screen has closed; one no longer bonded is gone.
     */
    fun onPairedDeviceClick(device: Device2) {
        val adapter = adapterOrNull() ?: return
        if (adapter.bondedDevices.orEmpty().any { it.address == device.macAddress }) {
            gattManager.connect(device.macAddress)
            errorChannel.trySend(ConnectEvent.Success)
        } else {
            load()
            eventChannel.trySend(BluetoothEvent.DeviceDisconnected)
        }
    }

    override fun onCleared() {
        adapterOrNull()?.let(::stopScan)
        controller.receiver?.let { runCatching { context.unregisterReceiver(it) } }
        controller.receiver = null
    }

    private fun load() {
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        val adapter = try {
            controller.getBluetoothAdapter()
        } catch (e: BluetoothError.BluetoothNotPresentOnDevice) {
            return fail(e)
        }
        if (!adapter.isEnabled) return fail(BluetoothError.BluetoothDisabled)
        val paired = if (granted) adapter.bondedDevices.orEmpty().map { it.toDevice(SyncMode.Synchronized) }.filter { it.type != R.string.bluetooth_device_type_unknown } else emptyList()
        updateState { StateValue(it.data.copy(pairedDevices = paired, bluetoothConnectPermissionGranted = granted, errorType = null), UpdateSuccess()) }
    }

    private fun fail(error: BluetoothError) {
        updateState { StateValue(it.data.copy(errorType = error), ErrorState(error as Throwable)) }
    }

    private fun adapterOrNull(): BluetoothAdapter? =
        try {
            controller.getBluetoothAdapter()
        } catch (e: BluetoothError.BluetoothNotPresentOnDevice) {
            null
        }

    private fun stopScan(adapter: BluetoothAdapter) {
        scanReceiver?.let { runCatching { context.unregisterReceiver(it) } }
        scanReceiver = null
        if (adapter.isDiscovering) adapter.cancelDiscovery()
    }
}

private fun Intent.device(): BluetoothDevice? =
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        @Suppress("DEPRECATION") getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
    } else {
        getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
    }

/** The Bluetooth SIG's assigned numbers of the services the app reads, by the kind of device offering them. */
private val serviceTypes = mapOf(
    0x181D to DeviceType.WeightScale,
    0x1814 to DeviceType.ActivityMonitor,
    0x1808 to DeviceType.BloodGlucoseMonitor,
    0x1810 to DeviceType.BloodPressureMonitor,
)

/** A 16-bit service number as a full UUID on the Bluetooth base UUID. */
private fun ParcelUuid.shortNumber(): Int? =
    uuid.toString().takeIf { it.endsWith("-0000-1000-8000-00805f9b34fb") }?.substring(0, 8)?.toIntOrNull(16)

/** The kind of device a listed one is, by its label. */
private fun Int.deviceType(): DeviceType = when (this) {
    R.string.bluetooth_device_type_weight_scale -> DeviceType.WeightScale
    R.string.bluetooth_device_type_activity_monitor -> DeviceType.ActivityMonitor
    R.string.bluetooth_device_type_blood_glucose -> DeviceType.BloodGlucoseMonitor
    R.string.bluetooth_device_type_blood_pressure -> DeviceType.BloodPressureMonitor
    else -> DeviceType.Unknown
}

@Suppress("MissingPermission")
private fun BluetoothDevice.toDevice(status: SyncMode): Device2 {
    val type = uuids.orEmpty().firstNotNullOfOrNull { serviceTypes[it.shortNumber()] } ?: DeviceType.Unknown
    val (icon, label) = when (type) {
        DeviceType.WeightScale -> R.drawable.todo_weight to R.string.bluetooth_device_type_weight_scale
        DeviceType.ActivityMonitor -> R.drawable.todo_activity to R.string.bluetooth_device_type_activity_monitor
        DeviceType.BloodGlucoseMonitor -> R.drawable.todo_blood_glucose to R.string.bluetooth_device_type_blood_glucose
        DeviceType.BloodPressureMonitor -> R.drawable.todo_blood_pressure to R.string.bluetooth_device_type_blood_pressure
        DeviceType.Unknown -> R.drawable.ic_bluetooth_connection to R.string.bluetooth_device_type_unknown
    }
    return Device2(icon = icon, name = name ?: address, type = label, status = status, macAddress = address)
}
