package com.garvavia.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.ViewModelProvider
import com.garvavia.diga.R
import com.garvavia.forceUpdate.ForceAppUpdateFragment
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.composeRoot
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.texts
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.shownScreen
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.ForceUpdateViewModel

/** Under the real application, the app-version gate (ForceAppUpdateFragment) as the main screen opens it by the stand-in's minimum version. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateScreenTest : StandInTestBase() {
    private fun minimum(version: String) =
        standIn.call("PUT", "/stand-in/mobile-ui-properties/MINIMUM_VERSION_ANDROID_OVIVADIREKT", """{"property":"$version"}""")

    /** The nodes of the dialog shown last, if it still shows. */
    private fun dialogNodes(): List<SemanticsNode> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        return dialog.window!!.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()
    }

    private fun dialogTexts() = dialogNodes().texts()

    @Test
    fun aNewerMinimumShowsTheGateFromTheStartAndBackDoesNotLeaveIt() {
        SignedInPatient(standIn, "gate@example.org")
        minimum("1.90.0")
        val activity = signedInMainScreen("gate@example.org")
        until { (activity.shownScreen() as? ForceAppUpdateFragment)?.view != null }
        val gate = activity.shownScreen() as ForceAppUpdateFragment
        // The update screen: the app's name above its update button.
        until { gate.laidOutTexts().containsAll(listOf(gate.getString(R.string.app_name), gate.getString(R.string.force_update_action))) }

        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)
        assertSame(gate, activity.shownScreen())

        // Robolectric has no store: the test gives its answer (no update for this device) as the fragment's store
        // callback does. The backend's minimum is still above this build, so the gate says the device can't get it.
        ViewModelProvider(gate)[ForceUpdateViewModel::class.java].onNoUpdateRequired()
        until { dialogTexts().contains(gate.getString(R.string.force_update_not_supported)) }
        // Its OK closes the dialog; the gate stays.
        dialogNodes().first { SemanticsActions.OnClick in it.config && gate.getString(R.string.ok) in it.all().texts() }.click()
        until { dialogTexts().isEmpty() }
        assertSame(gate, activity.shownScreen())
    }

    @Test
    fun aMinimumThisBuildMeetsShowsNoGate() {
        SignedInPatient(standIn, "no.gate@example.org")
        minimum("1.81.0")
        val activity = signedInMainScreen("no.gate@example.org")
        Thread.sleep(1500)
        ShadowLooper.idleMainLooper()
        assertTrue(activity.shownScreen() !is ForceAppUpdateFragment)
    }
}
