package com.garvavia.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.garvavia.settings.ScreenHost.all
import com.garvavia.settings.ScreenHost.click
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.settings.ScreenHost.navigatedTo
import com.garvavia.settings.ScreenHost.nodes
import com.garvavia.settings.ScreenHost.show
import com.garvavia.settings.ScreenHost.tagged
import com.garvavia.settings.ScreenHost.waitFor
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.content.Intent
import com.garvavia.activities.IntroActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.garvavia.fitbit.FitbitFetchUserException
import unnamed.AnalyticsHolder9
import unnamed.BloodSugarUnit
import unnamed.DefaultWeightUnit
import unnamed.ImperialLength
import unnamed.PreferenceKey
import unnamed.StringLiteral
import unnamed.UnitsSection
import unnamed.WeightUnitPreference
import unnamed.ApiEnvironmentResolver
import unnamed.BaseActivity
import unnamed.BiometricSettingsTracker
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.ConsentState
import unnamed.ConsentStore
import unnamed.EnvironmentImpl
import unnamed.EnvironmentOverrides
import unnamed.EventLogger2
import unnamed.ExternalLinkHandler
import unnamed.ExternalLinkSettings
import unnamed.ExternalNavigationHandler
import unnamed.FeatureFlag
import unnamed.FeatureToggleApi
import unnamed.FeatureToggleList
import unnamed.FeatureToggleSync
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.FitbitUserSource
import unnamed.LocaleProvider
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.ObservableToggle
import unnamed.OnboardingNavigator
import unnamed.PreferencesRepository
import unnamed.ScreenFlags
import unnamed.SettingsDependencies
import unnamed.SettingsNavigator
import unnamed.SettingsStore
import unnamed.SettingsViewModel
import unnamed.SharedPreferencesStore
import unnamed.SuspendBooleanCallback
import unnamed.TermsNavigationResolver
import unnamed.TestEnvironment
import unnamed.TimberLogger
import unnamed.UnitSettings
import unnamed.UserSettings

/** The settings screen (SettingsFragment): which entries show for which flags and toggles, and where a tap leads. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val storage = SharedPreferencesStore(context.getSharedPreferences("settings_test", Context.MODE_PRIVATE))
    private val preferences = PreferencesRepository(storage)
    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) = Unit
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) = Unit
    }
    private inline fun <reified T> notFetched(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("not fetched") } as T
    private val toggles = FeatureToggleSync(CoroutineScope(Dispatchers.Unconfined), FeatureToggleList(storage), notFetched<FeatureToggleApi>(), AnalyticsHolder9(analytics))
    private val features = FeaturesConfigRepository(Dispatchers.Unconfined, Dispatchers.Unconfined, CoroutineScope(Dispatchers.Unconfined),
        notFetched<FeaturesConfigApi>(), preferences, FeaturesConfigCache(storage, Moshi.Builder().build(), TimberLogger()), null,
        FeaturesMapper(), FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger())
    private val environment = ApiEnvironmentResolver(EnvironmentOverrides(), EnvironmentImpl(TestEnvironment.Production),
        OnboardingNavigator(context.getSharedPreferences("env", 0)), TimberLogger())
    private val consent = object : ConsentStore {
        override fun getConsentState() = ConsentState.AGREED
    }
    private var loggedOut = false
    private val online = MutableStateFlow(true)
    private var fitbitLink: () -> String = { error("not linked") }

    private fun flags(clinicianReport: Boolean, healthId: Boolean, logout: Boolean) =
        ScreenFlags(clinicianReport, healthId, termsOfUseEnabled = true, logoutEnabled = logout, accountConsentEnabled = true,
            languageUrl = "https://guide.example/{language}")

    private fun settingsScreen(flags: ScreenFlags): Pair<SettingsFragment, SettingsViewModel> {
        lateinit var viewModel: SettingsViewModel
        val fragment = show(SettingsFragment(), BaseActivity::class.java) {
            val units = UnitSettings(preferences)
            val fitbit = object : FitbitUserSource {
                override suspend fun fetchFitbitUserId() = fitbitLink()
            }
            SettingsViewModel(EmptyCoroutineContext, SettingsStore(preferences, consent), units,
                object : ObservableToggle {
                    override val isEnabled get() = online.value
                    override val enabledFlow = online
                },
                object : SuspendBooleanCallback {
                    override suspend fun handle(deepLink: Boolean) { loggedOut = true }
                },
                AnalyticsHolder9(analytics), TimberLogger(), preferences, FeaturesConfigCache(preferences, features, environment),
                SettingsDependencies(features, preferences, toggles, flags, units, consent), fitbit, environment, fitbit, flags,
                LocaleProvider(context), BiometricSettingsTracker(analytics)).also { viewModel = it }
        }
        fragment.settings = ExternalNavigationHandler(fragment.requireActivity() as BaseActivity, ExternalLinkHandler(ExternalLinkSettings(false)))
        return fragment to viewModel
    }

    /** The row of the entry [key] (its title is tagged "<key>SettingsItemTitle"), which takes the tap. */
    private fun SettingsFragment.entry(key: String) =
        nodes().first { node -> node.config.contains(SemanticsActions.OnClick) && node.all().tagged("${key}SettingsItemTitle").isNotEmpty() }

    @Test
    fun entriesShowByFlagsAndToggleAndATapOpensItsDestination() {
        val (fragment, _) = settingsScreen(flags(clinicianReport = true, healthId = false, logout = true))
        val texts = fragment.laidOutTexts()
        // Always: appointments, My info (photos, Fitbit), About (user guide, regulatory with the version, terms), units.
        listOf("Termine", "Fitbit verbinden", "Gebrauchsanweisung", "Rechtliches", "Version 1.81.0", "Einheiten", "Abmelden", "Datenexport")
            .forEach { assertTrue("$it shown", texts.contains(it)) }
        // Google Fit only with its toggle, the HealthID/ePA section only with its flag and toggle.
        assertFalse(texts.contains("Google Fit verbinden"))
        assertFalse(texts.contains("Daten an die ePA senden"))

        val navController = fragment.navigatedTo(R.id.settingsFragment)
        fragment.settingsNavigator = SettingsNavigator(fragment.requireContext(), navController, TermsNavigationResolver(0, UserSettings()))
        fragment.entry("dataExport").click()
        waitFor { navController.currentDestination?.id == R.id.dataExportFragment }

        navController.popBackStack()
        fragment.entry("regulatory").click()
        waitFor { navController.currentDestination?.id == R.id.regulatoryFragment }
    }

    @Test
    fun withoutTheFlagsNoReportNorLogOutAndTheToggledSectionsShow() {
        FeatureToggleList(storage).setToggle(FeatureFlag.GoogleFit.key, true)
        FeatureToggleList(storage).setToggle(FeatureFlag.HealthIdAndEpaExportSection.key, true)
        val (fragment, _) = settingsScreen(flags(clinicianReport = false, healthId = true, logout = false))
        val texts = fragment.laidOutTexts()
        assertTrue(texts.contains("Google Fit verbinden"))
        assertTrue(texts.contains("Daten an die ePA senden"))
        assertFalse(texts.contains("Datenexport"))
        assertFalse(texts.contains("Abmelden"))
        assertEquals(false, loggedOut)
    }

    @Test
    fun logOutLogsTheUserOutThenStartsOverAtTheIntro() {
        val (fragment, _) = settingsScreen(flags(clinicianReport = false, healthId = false, logout = true))
        fragment.settingsNavigator = SettingsNavigator(fragment.requireActivity(), fragment.navigatedTo(R.id.settingsFragment),
            TermsNavigationResolver(0, UserSettings()))
        fragment.entry("logout").click()
        waitFor { shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null }
        assertTrue(loggedOut)
        val intro = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, intro.component?.className)
        // A new task in place of the signed-in one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intro.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @Test
    fun aUnitPickedIsStoredAndShownInItsEntry() {
        val (_, viewModel) = settingsScreen(flags(clinicianReport = false, healthId = false, logout = false))
        fun unitShown(): List<String> = viewModel.state.value.data.sections.filterIsInstance<UnitsSection>().single().items
            .map { (it.sortOrder as StringLiteral).value }
        assertEquals(listOf("mmol/L", "kg", "cm"), unitShown())
        viewModel.onUnitSelected(DefaultWeightUnit)
        viewModel.onUnitSelected(ImperialLength)
        viewModel.onUnitSelected(BloodSugarUnit.MILLIGRAMS_PER_DECILITER)
        assertEquals(listOf("mg/dL", "lb", "in"), unitShown())
        // Stored where the weight log and the measurements read them.
        assertEquals(DefaultWeightUnit, WeightUnitPreference(storage).preferredUnit)
        assertEquals(4, storage.getInt(3, PreferenceKey.LENGTH_UNIT_KEY.key))
    }

    @Test
    fun offlineTheHintShowsAndTheEntriesAreOff() {
        val (fragment, _) = settingsScreen(flags(clinicianReport = true, healthId = false, logout = true))
        val navController = fragment.navigatedTo(R.id.settingsFragment)
        fragment.settingsNavigator = SettingsNavigator(fragment.requireContext(), navController, TermsNavigationResolver(0, UserSettings()))
        assertFalse(fragment.laidOutTexts().contains("Sie sind offline"))
        online.value = false
        waitFor { fragment.laidOutTexts().contains("Sie sind offline") }
        // Offline the rows are disabled (their taps are ignored).
        assertTrue(fragment.entry("dataExport").config.contains(SemanticsProperties.Disabled))
        online.value = true
        waitFor { !fragment.laidOutTexts().contains("Sie sind offline") }
        assertFalse(fragment.entry("dataExport").config.contains(SemanticsProperties.Disabled))
        fragment.entry("dataExport").click()
        waitFor { navController.currentDestination?.id == R.id.dataExportFragment }
    }

    @Test
    fun fitbitOpensItsLinkOrToastsWhenTheUserCantBeFetched() {
        fitbitLink = { "https://fitbit.example/auth?userId=u1" }
        val (fragment, _) = settingsScreen(flags(clinicianReport = false, healthId = false, logout = false))
        fragment.settingsNavigator = SettingsNavigator(fragment.requireContext(), fragment.navigatedTo(R.id.settingsFragment),
            TermsNavigationResolver(0, UserSettings()))
        fragment.entry("fitbit").click()
        waitFor { shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null }
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://fitbit.example/auth?userId=u1", opened.dataString)

        fitbitLink = { throw FitbitFetchUserException }
        fragment.entry("fitbit").click()
        waitFor { ShadowToast.getTextOfLatestToast() == "Fitbit konnte nicht verbunden werden." }
        // Any other failure ends the same way but without the toast.
        fitbitLink = { error("offline") }
        ShadowToast.reset()
        fragment.entry("fitbit").click()
        waitFor { !fragment.entry("fitbit").config.contains(SemanticsProperties.Disabled) }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theAccountAndGuideEntriesOpenTheirLinks() {
        val (fragment, _) = settingsScreen(flags(clinicianReport = false, healthId = false, logout = false))
        fragment.settingsNavigator = SettingsNavigator(fragment.requireContext(), fragment.navigatedTo(R.id.settingsFragment),
            TermsNavigationResolver(0, UserSettings()))
        fun opened(entry: String): String? {
            fragment.entry(entry).click()
            waitFor { shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null }
            return shadowOf(fragment.requireActivity()).nextStartedActivity.dataString
        }
        // The password is reset on the environment's site, the guide in the user's language.
        assertEquals("https://secondary.example/no-auth/password/forgotPassword.html", opened("changePassword"))
        assertEquals("https://guide.example/${context.resources.configuration.locales[0].language}", opened("userGuide"))
    }
}
