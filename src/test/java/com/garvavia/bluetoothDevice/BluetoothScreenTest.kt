/*
 * Drives the Bluetooth devices screen inside MainActivity under Robolectric, with the shadow
 * Bluetooth adapter supplying the bonded and discovered devices. settingsOf signs a patient in and
 * taps home's profile picture to reach settings, and the bluetooth extension then taps the
 * settings' Bluetooth entry and returns the opened BluetoothFragment; each test calls them in that
 * order, after granting permissions and enabling the adapter. The first test checks which bonded
 * devices are listed and what the screen shows with Bluetooth off. The second pushes bond-state
 * broadcasts through bondState and reads the view model's state and the snackbar text from
 * shownMessage.
 */
package com.garvavia.bluetoothDevice

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Looper
import android.os.ParcelUuid
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.garvavia.bluetoothDevice.ui.BluetoothFragment
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.garvavia.settings.SettingsFragment
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.opened
import com.garvavia.testing.shownScreen
import com.garvavia.testing.signedInMainScreen
import com.garvavia.ui.home.HomeFragment
import com.garvavia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.CustomSnackbar
import unnamed.BluetoothViewModel

/**
 * Under the real application, the settings' Bluetooth devices (BluetoothFragment, the settings' Bluetooth entry, the
 * settings from home's profile picture) on Robolectric's Bluetooth adapter: which paired devices it lists, Bluetooth
 * off, and a found device bonded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class BluetoothScreenTest : StandInTestBase() {
    /**
     * Shared by the permission grants, the adapter lookup and the broadcasts sent in the tests.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The adapter from the system BluetoothManager; the tests set its enabled state and bonded set
     * through shadowOf before the screen opens.
     */
    private val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter

    /** [email]'s settings, opened from home's profile picture. */
    private fun settingsOf(email: String): MainActivity {
        // Built only for its effect on standIn, before the main screen is signed in with the same
        // email; the object is not kept.
        SignedInPatient(standIn, email)
        val activity = signedInMainScreen(email)
        val home = activity.opened<HomeFragment>()
        // runCatching turns a tree that is not yet laid out (laidOutTexts or nodes throwing) into
        // false, so waitFor keeps polling until the tagged picture exists.
        waitFor { runCatching { home.laidOutTexts(); home.nodes().tagged("homeAppBarUserImage").isNotEmpty() }.getOrDefault(false) }
        // single() fails the test if the tag is missing or appears more than once.
        home.nodes().tagged("homeAppBarUserImage").single().click()
        activity.opened<SettingsFragment>()
        return activity
    }

    /** The settings' Bluetooth entry tapped: the Bluetooth devices, once drawn. */
    private fun MainActivity.bluetooth(): BluetoothFragment {
        // Settings must be the open screen; in the first test, popBackStack brings it back before
        // this is called a second time.
        val settings = opened<SettingsFragment>()
        // Picks the node that holds the OnClick action and whose subtree, through all(), contains
        // the title tag, so the tap lands on the row that owns the title. Yields null while
        // settings is not yet laid out.
        fun entry() = runCatching {
            settings.laidOutTexts()
            settings.nodes().firstOrNull { SemanticsActions.OnClick in it.config && it.all().tagged("bluetoothSettingsItemTitle").isNotEmpty() }
        }.getOrNull()
        // The node is looked up again after the wait instead of being kept, so the click goes to
        // the current node.
        waitFor { entry() != null }
        entry()!!.click()
        // The type argument is inferred from the return type, so this returns the Bluetooth screen
        // that was navigated to.
        return opened()
    }

    @Test
    fun pairedDevicesOfTheKindsTheAppReadsAreListedAndBluetoothOffShowsWhy() {
        // Grants the connect permission only: this test never scans, unlike the second test, which
        // also grants BLUETOOTH_SCAN.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(adapter).setEnabled(true)
        // Of the two devices, only the scale gets a service UUID; the headset gets none.
        val scale = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(scale).setName("Waage Bad")
        // The weight scale service (0x181D) on the Bluetooth base UUID.
        shadowOf(scale).setUuids(arrayOf(ParcelUuid.fromString("0000181d-0000-1000-8000-00805f9b34fb")))
        val headset = adapter.getRemoteDevice("66:77:88:99:AA:BB")
        shadowOf(headset).setName("Kopfhörer")
        // Both devices are bonded, so any difference in the list comes from their UUIDs alone.
        shadowOf(adapter).setBondedDevices(setOf(scale, headset))

        val activity = settingsOf("bluetooth.paired@example.org")
        val screen = activity.bluetooth()
        // The scale is shown both by its name and as "Waage", a label for its kind, together with
        // the screen title and the button for a new device.
        waitFor { screen.laidOutTexts().containsAll(listOf("Bluetooth-Geräte", "Waage Bad", "Waage", "Neues Gerät verbinden")) }
        // The headset is bonded but has no UUIDs, so it must not be listed.
        assertFalse("Kopfhörer" in screen.laidOutTexts())

        // Bluetooth is disabled first and the screen is then left and entered again, so the new
        // fragment is built with Bluetooth off.
        shadowOf(adapter).setEnabled(false)
        // Returns to settings, which bluetooth() needs as the open screen.
        Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack()
        val off = activity.bluetooth()
        waitFor { off.laidOutTexts().containsAll(listOf("Bluetooth ist aus", "Bluetooth einschalten")) }
        // With Bluetooth off, no bonded device is listed, even though the adapter still holds the
        // scale.
        assertFalse("Waage Bad" in off.laidOutTexts())
    }

    /**
     * Sets the shadow device's bond state, then broadcasts ACTION_BOND_STATE_CHANGED with the
     * matching device and state extras. It then runs the main looper so that receivers handle the
     * broadcast before the caller checks. The test calls it only after the bottom sheet is hidden,
     * because the sheet keeps the looper busy (see the scan loop).
     */
    private fun bondState(device: BluetoothDevice, state: Int) {
        shadowOf(device).setBondState(state)
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, state))
        ShadowLooper.idleMainLooper()
    }

    /** The message the screen showed last (a snackbar over the activity). */
    private fun shownMessage() = (ShadowToast.getLatestToast() as? CustomSnackbar)?.bodyTextView?.text?.toString()

    @Test
    fun aFoundDeviceIsBondedAndListedAsPairedOrItsFailureTold() {
        // Grants both permissions, since this test scans as well as bonds.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(adapter).setEnabled(true)
        val activity = settingsOf("bluetooth.bond@example.org")
        val screen = activity.bluetooth()
        waitFor { "Neues Gerät verbinden" in screen.laidOutTexts() }
        // The screen's view model, as the screen made it.
        val model = ViewModelProvider(screen)[BluetoothViewModel::class.java]

        // A single call both opens the bottom sheet and starts scanning; the next line checks the
        // two flags together.
        model.onConnectNewDeviceClick()
        assertTrue(model.state.value.data.showBottomSheet && model.state.value.data.scanningNewDevices)
        // A discovered device that is not in the bonded set, delivered only through the
        // ACTION_FOUND broadcast.
        val found = adapter.getRemoteDevice("00:11:22:33:44:66")
        shadowOf(found).setName("Blutdruck Arm")
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found))
        // The scanning sheet's progress turns without end, so the main looper never idles while it shows: its tasks run one by one.
        repeat(10_000) { if (model.state.value.data.newScannedDevices.isEmpty()) shadowOf(Looper.getMainLooper()).runOneTask() }
        val scanned = model.state.value.data.newScannedDevices.single()
        assertEquals("Blutdruck Arm", scanned.name)

        // The device refuses the bond.
        shadowOf(found).setCreatedBond(true)
        // Pairing hides the sheet, which is checked before bondState idles the main looper.
        model.onPairWithDevice(scanned)
        assertFalse(model.state.value.data.showBottomSheet)
        // BOND_NONE arriving after a bond was created is reported to the user as a failed
        // connection.
        bondState(found, BluetoothDevice.BOND_NONE)
        waitFor { shownMessage() == "Verbindung fehlgeschlagen" }
        // The refused device is not added to the paired list.
        assertTrue(model.state.value.data.pairedDevices.isEmpty())

        // Bonded: the blood pressure monitor is among the paired devices.
        model.onPairWithDevice(scanned)
        // The bonded set and the UUIDs are set before the BOND_BONDED broadcast, so when the
        // screen reacts, the device is both bonded and of a kind the app reads.
        shadowOf(adapter).setBondedDevices(setOf(found))
        shadowOf(found).setUuids(arrayOf(ParcelUuid.fromString("00001810-0000-1000-8000-00805f9b34fb")))
        bondState(found, BluetoothDevice.BOND_BONDED)
        // Told so, the screen leaves for the settings.
        waitFor { shownMessage() == "Gerät verbunden" && activity.shownScreen() is SettingsFragment }
        // Lists exactly the new device, because the adapter's bonded set now holds it alone.
        assertEquals(listOf("Blutdruck Arm"), model.state.value.data.pairedDevices.map { it.name })
    }
}
