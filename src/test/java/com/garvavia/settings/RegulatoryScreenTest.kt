/*
 * Opens the regulatory screen through the real settings entry and checks what it shows and opens.
 * regulatoryScreenOf signs the patient in, navigates to the settings, taps the entry and waits
 * until the screen has drawn its version. It then drains the intents the main screen had already
 * started, so that opened() sees only those the regulatory screen starts. One test checks the
 * version, UDI, intended use, licences, manufacturer link and back. The other turns on the Google
 * Fit toggle first and checks the Google disclosure and its policy link.
 */
package com.garvavia.settings

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.diga.R
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.testing.SignedInPatient
import com.garvavia.testing.StandInTestBase
import com.garvavia.testing.shownScreen
import com.garvavia.testing.signedInMainScreen
import com.garvavia.testing.until
import com.garvavia.ui.main.MainActivity
import com.garvavia.ui.settingsUi.regulatory.RegulatoryFragment
import com.garvavia.ui.settingsUi.regulatory.RegulatoryViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.FeatureFlag
import unnamed.SessionPreferences

/**
 * Under the real application, the regulatory screen (RegulatoryFragment) opened from the settings' entry: version and
 * UDI, the intended use (this build's device is used in the EU/EEA), the Google disclosure with its toggle, its links.
 */
@RunWith(RobolectricTestRunner::class)
class RegulatoryScreenTest : StandInTestBase() {
    /**
     * Assigned in regulatoryScreenOf; opened() and the back check read them, so that helper must
     * run first.
     */
    private lateinit var activity: MainActivity
    private lateinit var navController: NavController

    /**
     * The settings entry is looked up afresh on each poll, because the settings fragment can be
     * replaced or have no view while the navigation settles.
     */
    private fun regulatoryScreenOf(email: String): Fragment {
        activity = signedInMainScreen(email)
        navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        navController.navigate(R.id.navigateToSettings)
        ShadowLooper.idleMainLooper()
        // Returns null until the settings fragment is shown with a view; nodes() calls
        // requireView, which would throw without one. The tag sits on the title, while the click
        // is on an enclosing node whose subtree holds it.
        fun entry() = activity.shownScreen().takeIf { it is SettingsFragment && it.view != null }?.nodes()
            ?.firstOrNull { SemanticsActions.OnClick in it.config && it.all().tagged("regulatorySettingsItemTitle").isNotEmpty() }
        // The entry is looked up again for the click because the node list is rebuilt on every
        // call.
        until { entry() != null }
        entry()!!.click()
        // The fragment type alone is not enough; its view must exist before nodes() can read it.
        until { (activity.shownScreen() as? RegulatoryFragment)?.view != null }
        // The screen draws its state once the view model has it.
        until { "Version 1.81.0" in activity.shownScreen().laidOutTexts() }
        // What the main screen started before is set aside.
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        // The screen is returned as it is shown now, after the waits above.
        return activity.shownScreen()
    }

    /**
     * nodes() lists each parent before its children, so first() finds the outermost clickable node
     * whose subtree holds the tag, typically the whole row.
     */
    private fun Fragment.clickableHolding(tag: String) =
        nodes().first { node -> SemanticsActions.OnClick in node.config && node.all().tagged(tag).isNotEmpty() }

    /**
     * Waits for an intent to be recorded, then takes it; each call consumes one, so two links
     * opened in a row need two calls.
     */
    private fun opened(): Intent {
        until { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun versionAndUdiShownTheLicencesOpenAndTheManufacturerLinkLeavesTheApp() {
        SignedInPatient(standIn, "regulatory@example.org")
        val screen = regulatoryScreenOf("regulatory@example.org")
        // Taken from the fragment's own ViewModelStore, so it is the instance held for this screen
        // and its state is the one the screen draws.
        val viewModel = ViewModelProvider(screen)[RegulatoryViewModel::class.java]
        // Read once, after layout; the later checks on this list do not see later recompositions.
        val texts = screen.laidOutTexts()
        assertTrue(texts.contains("Version 1.81.0"))
        // The UDI in GS1 form: device identifier (01), software version (10), date (11).
        assertTrue(texts.contains("UDI: (01)${screen.getString(R.string.regulatory_udi_device_identifier)}(10)1.81.0(11)10.03.2025"))
        // In the EU/EEA the intended use is shown; without the Google Fit toggle no Google disclosure.
        assertTrue(screen.nodes().tagged("intended_use_text").isNotEmpty())
        // Google Fit is not enabled in this test, so the disclosure must not be drawn.
        assertTrue(screen.nodes().tagged("disclosureTitle").isEmpty())

        // The licences tap only raises a flag in the view model; the test dismisses through the
        // view model rather than through the dialog's own button.
        screen.clickableHolding("licence_title_text").click()
        until { viewModel.state.value.data.showLicencesDialog }
        viewModel.onLicensesDialogDismissed()
        assertFalse(viewModel.state.value.data.showLicencesDialog)

        // web_text must be exactly one node; its tap should start a view intent for the
        // manufacturer's page.
        screen.nodes().tagged("web_text").single().click()
        val manufacturer = opened()
        assertEquals(Intent.ACTION_VIEW, manufacturer.action)
        assertEquals("https://primary.example", manufacturer.dataString)

        // Back goes through the view model's onBackPressed, and the test waits for the navigation
        // to reach the settings.
        viewModel.onBackPressed()
        until { navController.currentDestination?.id == R.id.settingsFragment }
    }

    @Test
    fun withGoogleFitItsDisclosureShowsWhosePolicyOpens() {
        SignedInPatient(standIn, "regulatory.fit@example.org")
        standIn.call("PUT", "/stand-in/feature-toggles", """{"enabled":[{"name":"${FeatureFlag.GoogleFit.key}"}]}""")
        val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
        (graph.authManagerProvider.get() as SessionPreferences).login("regulatory.fit@example.org", "secret")
        try {
            runBlocking { graph.featureToggleSyncProvider.get().fetchRemoteToggles() }
        } finally {
            standIn.call("PUT", "/stand-in/feature-toggles", """{"enabled":[]}""")
        }
        val screen = regulatoryScreenOf("regulatory.fit@example.org")
        // With Google Fit fetched as enabled, the disclosure title is drawn.
        assertTrue(screen.nodes().tagged("disclosureTitle").isNotEmpty())

        screen.nodes().tagged("apiServicesDataPolicy").single().click()
        // The policy link must open exactly this Google page.
        assertEquals("https://developers.google.com/terms/api-services-user-data-policy", opened().dataString)
    }
}
