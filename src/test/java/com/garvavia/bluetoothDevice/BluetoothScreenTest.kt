package com.garvavia.bluetoothDevice

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.ParcelUuid
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.garvavia.bluetoothDevice.ui.BluetoothFragment
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.BaseActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import unnamed.BluetoothController
import unnamed.BluetoothEvent
import unnamed.BluetoothViewModel
import unnamed.ContextScope
import unnamed.ToastPresenter

/** The settings' Bluetooth devices (BluetoothFragment) on Robolectric's Bluetooth adapter: which paired devices it lists, and Bluetooth off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class BluetoothScreenTest {
    class HostActivity : BaseActivity()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter

    @After
    fun stop() = ScreenGraph.reset()

    /** The screen with its fields set as FragmentComponentImpl.inject(BluetoothFragment) sets them. */
    private fun open(): BluetoothFragment {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        ScreenGraph.injectFragment = { fragment ->
            (fragment as BluetoothFragment).apply {
                bluetoothController = BluetoothController(activity, ContextScope(Dispatchers.Main))
                syncApi = ToastPresenter(activity)
                gattManager = gattManager(activity)
            }
        }
        val fragment = BluetoothFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    @Test
    fun pairedDevicesOfTheKindsTheAppReadsAreListedAndBluetoothOffShowsWhy() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(adapter).setEnabled(true)
        val scale = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(scale).setName("Waage Bad")
        // The weight scale service (0x181D) on the Bluetooth base UUID.
        shadowOf(scale).setUuids(arrayOf(ParcelUuid.fromString("0000181d-0000-1000-8000-00805f9b34fb")))
        val headset = adapter.getRemoteDevice("66:77:88:99:AA:BB")
        shadowOf(headset).setName("Kopfhörer")
        shadowOf(adapter).setBondedDevices(setOf(scale, headset))

        val screen = open()
        waitFor { screen.laidOutTexts().containsAll(listOf("Bluetooth-Geräte", "Waage Bad", "Waage", "Neues Gerät verbinden")) }
        assertFalse("Kopfhörer" in screen.laidOutTexts())

        shadowOf(adapter).setEnabled(false)
        val off = open()
        waitFor { off.laidOutTexts().containsAll(listOf("Bluetooth ist aus", "Bluetooth einschalten")) }
        assertFalse("Waage Bad" in off.laidOutTexts())
    }

    private fun bondState(device: BluetoothDevice, state: Int) {
        shadowOf(device).setBondState(state)
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, state))
        ShadowLooper.idleMainLooper()
    }

    private fun BluetoothViewModel.nextEvent() = runBlocking { withTimeout(5_000) { eventChannel.first() } }

    @Test
    fun aFoundDeviceIsBondedAndListedAsPairedOrItsFailureTold() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(adapter).setEnabled(true)
        val model = BluetoothViewModel(BluetoothController(app, ContextScope(Dispatchers.Main)), gattManager(app))

        model.onConnectNewDeviceClick()
        assertTrue(model.state.value.data.showBottomSheet && model.state.value.data.scanningNewDevices)
        val found = adapter.getRemoteDevice("00:11:22:33:44:66")
        shadowOf(found).setName("Blutdruck Arm")
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found))
        ShadowLooper.idleMainLooper()
        val scanned = model.state.value.data.newScannedDevices.single()
        assertEquals("Blutdruck Arm", scanned.name)

        // The device refuses the bond.
        shadowOf(found).setCreatedBond(true)
        model.onPairWithDevice(scanned)
        assertFalse(model.state.value.data.showBottomSheet)
        bondState(found, BluetoothDevice.BOND_NONE)
        assertEquals(BluetoothEvent.DeviceConnectionFailed, model.nextEvent())
        assertTrue(model.state.value.data.pairedDevices.isEmpty())

        // Bonded: the blood pressure monitor is among the paired devices.
        model.onPairWithDevice(scanned)
        shadowOf(adapter).setBondedDevices(setOf(found))
        shadowOf(found).setUuids(arrayOf(ParcelUuid.fromString("00001810-0000-1000-8000-00805f9b34fb")))
        bondState(found, BluetoothDevice.BOND_BONDED)
        assertEquals(BluetoothEvent.DeviceConnected, model.nextEvent())
        assertEquals(listOf("Blutdruck Arm"), model.state.value.data.pairedDevices.map { it.name })
    }
}
