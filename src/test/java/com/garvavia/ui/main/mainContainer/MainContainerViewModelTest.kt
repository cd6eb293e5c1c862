/*
 * Builds MainContainerViewModel by hand over real repositories, with one shared-preferences store
 * and Retrofit clients aimed at standIn's port. Hand-written objects stand in for connectivity,
 * habits, logout and session saving, and they record logged errors, analytics events and logout
 * counts. All coroutines run on Dispatchers.Unconfined in scope, which stop cancels after each
 * test before closing standIn. The tests set standIn's minimum version, the device's biometric
 * answer or a failing session save before calling viewModel. They then read the first effectEvents
 * or navigationEvents item with a timeout, or collect navigationEvents while the events arrive.
 */
package com.garvavia.ui.main.mainContainer

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.icu.text.RelativeDateTimeFormatter
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import com.garvavia.testing.BackendStandIn
import com.squareup.moshi.Moshi
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.AnalyticsDependencies
import unnamed.AnalyticsHolder9
import unnamed.AppConfig
import unnamed.AppVersionChecker
import unnamed.BiometricSettingsTracker
import unnamed.BiometricSupport
import unnamed.CalendarSharedRepository
import unnamed.ConsentState
import unnamed.ContextScope
import unnamed.DataRepository
import unnamed.DataStorage
import unnamed.DateTimeHelper
import unnamed.EventLogger2
import unnamed.FeatureToggleApi
import unnamed.FeatureToggleList
import unnamed.FeatureToggleSync
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.FeedbackStateResolver
import unnamed.LocaleContext
import unnamed.LogDestination
import unnamed.LogWriter
import unnamed.LoggableEvent
import unnamed.LoginEvent
import unnamed.LogoutHandler
import unnamed.MeasurementMenuViewModel
import unnamed.MobileUiPropertiesApi
import unnamed.ObservableToggle
import unnamed.PreferencesRepository
import unnamed.ProductKind
import unnamed.SeriesWarningFactory
import unnamed.SettingsManager
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger
import unnamed.UnscheduledHabitsDataSource
import unnamed.ValuePair

/**
 * The main container's rules: the minimum-version check against the stand-in's mobile UI
 * properties, the tab a bottom-menu selection opens, and the biometric log-in offer (accepted,
 * declined, failed).
 */
@RunWith(RobolectricTestRunner::class)
class MainContainerViewModelTest {
    /**
     * One standIn per test instance; stop closes it.
     */
    private val standIn = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One preferences file backs the settings, the preferences, the feature toggles and the
     * caches, so consent written by the view model can be read back through settings.
     */
    private val storage: DataStorage =
        SharedPreferencesStore(context.getSharedPreferences("main_container_test", Context.MODE_PRIVATE))
    /**
     * Unconfined runs launched work in the caller's thread up to its first suspension, and
     * SupervisorJob keeps one failing child from cancelling the rest.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    /**
     * The base URL uses standIn's port on the loopback address, so each client built from retrofit
     * calls that server.
     */
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${standIn.port}/").client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
    /**
     * Every error passed to logError is kept here; a failed version check must land here without
     * producing an effect.
     */
    private val errors = mutableListOf<Throwable>()
    /**
     * logError records errors; the info and tagged writes are dropped.
     */
    private val logger = object : LogWriter {
        override fun logError(e: Throwable) { errors += e }
        override fun logInfo(message: String) = Unit
        override fun logWithTag(tag: String, message: String) = Unit
    }
    private val events = mutableListOf<Any>()
    /**
     * Both tracking paths record into events, one the event object and the other its name.
     */
    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) { events += event }
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) { events += eventName }
    }
    /**
     * Connectivity starts out false, and the toggle object reads this flow.
     */
    private val online = MutableStateFlow(false)
    /**
     * When true, saveContainer throws, standing for a session that cannot be kept.
     */
    private var saveFails = false
    /**
     * Counts calls to the logout handler.
     */
    private var logouts = 0
    private val settings = SettingsManager(storage)

    @After
    fun stop() {
        scope.cancel()
        standIn.close()
    }

    /**
     * A new view model on each call, wired to the same storage, scope and standIn, so tests can
     * set standIn or the device before building it.
     */
    private fun viewModel(): MainContainerViewModel {
        val dateHelper = DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance())
        val preferences = PreferencesRepository(storage)
        val toggles = FeatureToggleSync(scope, FeatureToggleList(storage), retrofit.create(FeatureToggleApi::class.java), AnalyticsHolder9(analytics))
        val moshi = Moshi.Builder().build()
        val features = FeaturesConfigRepository(Dispatchers.Unconfined, Dispatchers.Unconfined, scope,
            retrofit.create(FeaturesConfigApi::class.java), preferences, FeaturesConfigCache(storage, moshi, TimberLogger()),
            null, FeaturesMapper(), FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger())
        return MainContainerViewModel(
            SavedStateHandle(), Dispatchers.Unconfined, analytics,
            AnalyticsDependencies(ContextScope(Dispatchers.Unconfined), analytics, dateHelper, storage), storage,
            object : ObservableToggle {
                override val isEnabled get() = online.value
                override val enabledFlow = online
            },
            SeriesWarningFactory, preferences, CalendarSharedRepository(), dateHelper, preferences,
            object : UnscheduledHabitsDataSource {
                override suspend fun fetchPairs() = Unit
                override suspend fun fetchCount() = false
                override suspend fun saveHabit() = false
                override fun observeCount(): Flow<Int> = emptyFlow()
                override fun observePairs(): Flow<ValuePair<Int, Int>> = emptyFlow()
            },
            logger, toggles, FeedbackStateResolver(toggles, features, dateHelper),
            AppVersionChecker(TimberLogger(), retrofit.create(MobileUiPropertiesApi::class.java),
                AppConfig(AppConfig.Flavor(ProductKind.Direct)), preferences),
            LocaleContext(context), storage, Clock.systemDefaultZone(), settings,
            object : LogoutHandler {
                // The flag is ignored; only the number of calls is checked.
                override suspend fun handle(flag: Boolean) { logouts++ }
            },
            object : DataRepository {
                // The save error goes through Kotlin's error, which throws IllegalStateException
                // when saveFails is set.
                override suspend fun saveContainer(): Any? = if (saveFails) error("no session to keep") else Unit
                override val source = kotlinx.coroutines.flow.MutableSharedFlow<LoginEvent>()
                override suspend fun fetchDetails(id: String): Any? = null
                override suspend fun fetchSummary(id: String): Any? = null
                override suspend fun fetchByDate(id: String, date: LocalDate): Any? = null
                override suspend fun updateEntry(id: String, payload: String): Any? = null
            },
            BiometricSupport(context), BiometricSettingsTracker(analytics), MeasurementMenuViewModel(features, storage),
        )
    }

    @Test
    fun anOlderAppThanTheMinimumVersionIsSentToTheForceUpdate() = runBlocking {
        // A minimum of 1.90.0 is expected to be above the app's version, so the view model must
        // send the force update.
        standIn.call("PUT", "/stand-in/mobile-ui-properties/MINIMUM_VERSION_ANDROID_OVIVADIREKT", """{"property":"1.90.0"}""")
        val vm = viewModel()
        // The effect must arrive within 5 s, or withTimeout fails the test.
        assertEquals(MainContainerNavigation.NavigateToForceUpdate, withTimeout(5000) { vm.effectEvents.first() })
    }

    @Test
    fun aCurrentAppOrAMissingMinimumIsLeftAloneAndAFailedCheckIsOnlyLogged() = runBlocking {
        // With 1.81.0 as the minimum, the app is expected to be current, so no effect may arrive
        // within 1.5 s.
        standIn.call("PUT", "/stand-in/mobile-ui-properties/MINIMUM_VERSION_ANDROID_OVIVADIREKT", """{"property":"1.81.0"}""")
        assertNull(withTimeoutOrNull(1500) { viewModel().effectEvents.first() })
        // Closing standIn makes the next version check fail on the network.
        standIn.close()
        val offline = viewModel()
        assertNull(withTimeoutOrNull(1500) { offline.effectEvents.first() })
        // The failure shows up only as a logged error, never as an effect.
        assertTrue(errors.isNotEmpty())
    }

    @Test
    fun eachTabSelectionOpensItsGraphAndHomeCarriesItsDate() = runBlocking {
        val vm = viewModel()
        vm.onBottomMenuSelected(BottomMenuSelection.Discover)
        // Discover maps to its navigation graph's id.
        assertEquals(MainContainerUiAction.SelectBottomMenuItem(R.id.discover_navigation_graph), vm.navigationEvents.first())
        // A null selection is passed in between, and the next event read below is still the home
        // tab's.
        vm.onBottomMenuSelected(null)
        val day = LocalDate.of(2026, 12, 1)
        // The Date is the start of that day in the system zone, so converting it back gives the
        // same LocalDate.
        vm.onBottomMenuSelected(BottomMenuSelection.Home(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())))
        assertEquals(MainContainerUiAction.SelectBottomMenuItem(R.id.home_navigation_graph), vm.navigationEvents.first())
        // Selecting home also publishes its date to the calendar repository and the container's
        // selectedDate.
        assertEquals(day, withTimeout(5000) { vm.calendarSharedRepository.selectedDates().first() })
        assertEquals(day, vm.selectedDate)
    }

    /** The device's answer, through Robolectric's biometric manager. */
    private fun deviceCanAuthenticate(can: Boolean) {
        // Sets what Robolectric's shadow of BiometricManager reports, which BiometricSupport reads
        // when viewModel builds it.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(can)
    }

    @Test
    fun acceptingTheOfferOnACapableDeviceKeepsTheSessionAndStoresConsent() = runBlocking {
        deviceCanAuthenticate(true)
        val vm = viewModel()
        // Confirms the biometric activation through the view model and runs it to its end.
        OnBiometricActivationConfirmedCoroutine(vm)()
        assertEquals(MainContainerUiAction.BiometricLoginSuccess, withTimeout(5000) { vm.navigationEvents.first() })
        assertEquals(ConsentState.AGREED, settings.getConsentState())
        assertFalse(vm.state.value.data.showBiometricLoginPopup)
    }

    @Test
    fun acceptingTheOfferWithoutABiometricCredentialDeclinesIt() = runBlocking {
        deviceCanAuthenticate(false)
        // Consent is stored as AGREED beforehand, so the DECLINED read below shows the view model
        // overwrote it.
        settings.setBiometricConsent(ConsentState.AGREED)
        val vm = viewModel()
        OnBiometricActivationConfirmedCoroutine(vm)()
        assertEquals(MainContainerUiAction.BiometricLoginFailed, withTimeout(5000) { vm.navigationEvents.first() })
        assertEquals(ConsentState.DECLINED, settings.getConsentState())
        assertFalse(vm.state.value.data.showBiometricLoginPopup)
    }

    @Test
    fun aFailedSaveOfTheSessionLogsOutAndGoesBack() = runBlocking {
        saveFails = true
        val vm = viewModel()
        // The events channel keeps only the latest event, so the screen collects while they come.
        val sent = mutableListOf<MainContainerUiAction>()
        // Launched on the Unconfined scope, so the collector is already subscribed before the
        // approval sends anything; reading with first() afterwards could miss the earlier event.
        val collecting = scope.launch { vm.navigationEvents.collect { sent += it } }
        OnBiometricAuthApprovedCoroutine(vm)()
        // Polls every 10 ms for both events, within 5 s.
        withTimeout(5000) { while (sent.size < 2) delay(10) }
        collecting.cancel()
        // The failure is sent before the back, in that order.
        assertEquals(listOf(MainContainerUiAction.BiometricLoginFailed, MainContainerUiAction.PerformBack), sent)
        // The failed save logs out exactly once.
        assertEquals(1, logouts)
    }
}
