package com.garvavia.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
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
import com.garvavia.testing.network
import com.garvavia.ui.main.MainActivity
import com.garvavia.ui.userImage.UserImageFragment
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
import unnamed.DefaultWeightUnit
import unnamed.FeatureFlag
import unnamed.SessionPreferences
import unnamed.BodyWeightItem
import unnamed.SettingsViewModel
import unnamed.unitOf

/**
 * Under the real application, the signed-in patient's settings: the profile header opens the profile picture,
 * the password and HealthID (linked accounts) entries open the environment's pages, a weight unit picked is
 * stored where the measurements read it, and the photo and analytics toggles are kept (the analytics consent
 * by the tracking service, Mixpanel) and shown so when the settings open again.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsAccountGraphTest : StandInTestBase() {
    private lateinit var activity: MainActivity
    private lateinit var navController: NavController
    private val graph get() = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule

    private fun settingsOf(email: String) {
        activity = signedInMainScreen(email)
        navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        navController.navigate(R.id.navigateToSettings)
        ShadowLooper.idleMainLooper()
        // The network is there, as the system tells the monitor on its start (Robolectric's tells nothing): the
        // settings are online, their entries and the profile header on.
        activity.network(true)
        until { entry("changePassword")?.config?.contains(SemanticsProperties.Disabled) == false }
    }

    private fun settings() = activity.shownScreen().takeIf { it is SettingsFragment && it.view != null }

    private fun entry(key: String) = settings()?.nodes()
        ?.firstOrNull { SemanticsActions.OnClick in it.config && it.all().tagged("${key}SettingsItemTitle").isNotEmpty() }

    private fun tap(key: String) {
        until { entry(key) != null }
        entry(key)!!.click()
    }

    private fun switchOf(key: String) = entry(key)?.all()?.firstNotNullOfOrNull { it.config.getOrElseNullable(SemanticsProperties.ToggleableState) { null } }

    /** The address of the page the app opened last. */
    private fun opened(): String? {
        until { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.dataString
    }

    @Test
    fun theProfilePictureAndTheAccountsPagesOpenFromTheirEntries() {
        val email = "settings.account@example.org"
        SignedInPatient(standIn, email)
        // The HealthID entry shows with its remote toggle on.
        standIn.call("PUT", "/stand-in/feature-toggles", """{"enabled":[{"name":"${FeatureFlag.HealthIdAndEpaExportSection.key}"}]}""")
        (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
        runBlocking { graph.featureToggleSyncProvider.get().fetchRemoteToggles() }
        standIn.call("PUT", "/stand-in/feature-toggles", """{"enabled":[]}""")
        settingsOf(email)
        val environment = graph.createHttpHelper().record
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

        settings()!!.nodes().first { node ->
            SemanticsActions.OnClick in node.config && node.all().any { "User profile image" in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
        }.click()
        until { (activity.shownScreen() as? UserImageFragment)?.view != null }
        assertEquals(R.id.userImageFragment, navController.currentDestination?.id)
        navController.popBackStack()

        tap("changePassword")
        assertEquals("https://${environment.topLevelDomain}/no-auth/password/forgotPassword.html", opened())
        tap("healthId")
        assertEquals(environment.linkedAccountsUrl, opened())
    }

    @Test
    fun aWeightUnitPickedIsStoredWhereTheMeasurementsReadIt() {
        SignedInPatient(standIn, "settings.units@example.org")
        settingsOf("settings.units@example.org")
        until { entry("bodyWeight") != null }
        // The menu's pick as the screen hands it on (onDropdownSelected); the menu's popup never idles here.
        val viewModel = ViewModelProvider(settings()!!)[SettingsViewModel::class.java]
        val weight = viewModel.state.value.data.sections.flatMap { it.items }.filterIsInstance<BodyWeightItem>().single()
        unitOf(weight.tags.single { it.id == "lb" })?.let(viewModel::onUnitSelected)

        assertEquals(DefaultWeightUnit, AppModule.provideBodyMetricsSource(graph).preferredUnit)
        until { "lb" in settings()!!.laidOutTexts() }
    }

    @Test
    fun savePhotosAndTheAnalyticsConsentAreKeptAndShownSoWhenTheSettingsOpenAgain() {
        SignedInPatient(standIn, "settings.toggles@example.org")
        settingsOf("settings.toggles@example.org")
        val mixpanel = graph.mixpanelProvider.get()
        until { switchOf("analyticsConsent") == ToggleableState.On && switchOf("savePhotos") == ToggleableState.Off }

        tap("analyticsConsent")
        tap("savePhotos")
        until { switchOf("analyticsConsent") == ToggleableState.Off && switchOf("savePhotos") == ToggleableState.On }
        // Mixpanel deletes the user and opts out; the photos are saved as the meal log's camera reads it.
        assertTrue(mixpanel.hasOptedOutTracking())
        assertTrue(graph.createDataStorage().isSavePhotosToGallery())

        navController.popBackStack()
        navController.navigate(R.id.navigateToSettings)
        until { switchOf("analyticsConsent") == ToggleableState.Off && switchOf("savePhotos") == ToggleableState.On }
        // Consenting again opts back in.
        tap("analyticsConsent")
        until { switchOf("analyticsConsent") == ToggleableState.On }
        assertFalse(mixpanel.hasOptedOutTracking())
    }
}
