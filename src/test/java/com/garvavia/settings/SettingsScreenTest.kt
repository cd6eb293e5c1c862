package com.garvavia.settings

import android.content.Intent
import android.net.ConnectivityManager
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.IntroActivity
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import unnamed.AppModule
import unnamed.BloodSugarUnit
import unnamed.DefaultWeightUnit
import unnamed.ImperialLength
import unnamed.NetworkStatusMonitor
import unnamed.PreferenceKey
import unnamed.preferences
import unnamed.ProductBrand
import unnamed.SessionPreferences
import unnamed.SettingsViewModel
import unnamed.StringLiteral
import unnamed.UnitsSection

/**
 * Under the real application, the signed-in patient's settings screen (SettingsFragment): which entries show (this
 * build's flags all on, the toggles off), where a tap leads, the units picked, the offline state and logging out.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : StandInTestBase() {
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
    private lateinit var activity: MainActivity
    private lateinit var navController: NavController

    /** [email]'s settings, opened from the main screen; online, as the system tells the monitor on its start. */
    private fun settingsOf(email: String) {
        SignedInPatient(standIn, email)
        activity = signedInMainScreen(email)
        navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        navController.navigate(R.id.navigateToSettings)
        ShadowLooper.idleMainLooper()
        (graph.environmentMonitorProvider.get() as NetworkStatusMonitor).onStart(activity)
        network { it.onAvailable(ShadowNetwork.newInstance(1)) }
        until { entry("dataExport")?.config?.contains(SemanticsProperties.Disabled) == false }
        // What the main screen started before is set aside.
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
    }

    private fun network(event: (ConnectivityManager.NetworkCallback) -> Unit) =
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach(event)

    private fun settings() = activity.shownScreen().takeIf { it is SettingsFragment && it.view != null }

    /** The row of the entry [key] (its title is tagged "<key>SettingsItemTitle"), which takes the tap. */
    private fun entry(key: String) = settings()?.nodes()
        ?.firstOrNull { SemanticsActions.OnClick in it.config && it.all().tagged("${key}SettingsItemTitle").isNotEmpty() }

    private fun texts() = settings()?.laidOutTexts().orEmpty()

    @Test
    fun entriesShowAndATapOpensItsDestinationOrTheUserGuide() {
        settingsOf("settings.shown@example.org")
        // Appointments, My info (photos, Fitbit), About (user guide, regulatory with the version, terms), the units
        // (the weight's titled), the report and logging out.
        listOf("Termine", "Fitbit verbinden", "Gebrauchsanweisung", "Rechtliches", "Version 1.81.0", "Einheiten", "Gewichtseinheit",
            "Abmelden", "Datenexport").forEach { assertTrue("$it shown", it in texts()) }
        // Google Fit and the HealthID/ePA section only with their toggles.
        assertFalse("Google Fit verbinden" in texts())
        assertFalse("Daten an die ePA senden" in texts())

        entry("dataExport")!!.click()
        until { navController.currentDestination?.id == R.id.dataExportFragment }
        navController.popBackStack()

        // The guide in the user's language, in the browser, once the user confirms leaving the app.
        until { entry("userGuide") != null }
        entry("userGuide")!!.click()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://${ProductBrand.Diga.domain}/user-guide/${activity.resources.configuration.locales[0].language}", opened.dataString)
    }

    @Test
    fun logOutLogsTheUserOutThenStartsOverAtTheIntro() {
        settingsOf("settings.logout@example.org")
        entry("logout")!!.click()
        until { shadowOf(activity).peekNextStartedActivity() != null }
        assertFalse((graph.authManagerProvider.get() as SessionPreferences).isLoggedIn())
        val intro = shadowOf(activity).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, intro.component?.className)
        // A new task in place of the signed-in one.
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(newTask, intro.flags and newTask)
    }

    @Test
    fun aUnitPickedIsStoredAndShownInItsEntry() {
        settingsOf("settings.units.all@example.org")
        // The menus' picks as the screen hands them on (onDropdownSelected); the menu's popup never idles here.
        val viewModel = ViewModelProvider(settings()!!)[SettingsViewModel::class.java]
        fun unitShown(): List<String> = viewModel.state.value.data.sections.filterIsInstance<UnitsSection>().single().items
            .map { (it.sortOrder as StringLiteral).value }
        assertEquals(listOf("mmol/L", "kg", "cm"), unitShown())
        viewModel.onUnitSelected(DefaultWeightUnit)
        viewModel.onUnitSelected(ImperialLength)
        viewModel.onUnitSelected(BloodSugarUnit.MILLIGRAMS_PER_DECILITER)
        assertEquals(listOf("mg/dL", "lb", "in"), unitShown())
        // Stored where the weight log and the measurements read them.
        assertEquals(DefaultWeightUnit, AppModule.provideBodyMetricsSource(graph).preferredUnit)
        assertEquals(4, graph.createDataStorage().preferences.getInt(3, PreferenceKey.LENGTH_UNIT_KEY.key))
    }

    @Test
    fun offlineTheHintShowsAndTheEntriesAreOff() {
        settingsOf("settings.offline@example.org")
        assertFalse("Sie sind offline" in texts())
        network { it.onUnavailable() }
        until { "Sie sind offline" in texts() }
        // Offline the rows are disabled (their taps are ignored).
        assertTrue(entry("dataExport")!!.config.contains(SemanticsProperties.Disabled))
        network { it.onAvailable(ShadowNetwork.newInstance(1)) }
        until { "Sie sind offline" !in texts() }
        assertFalse(entry("dataExport")!!.config.contains(SemanticsProperties.Disabled))
    }
}
