package com.garvavia.ui.main

import android.content.Intent
import android.net.Uri
import java.util.concurrent.TimeUnit
import android.os.Parcelable
import android.view.View
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.pushNotifications.model.Action
import com.garvavia.pushNotifications.model.RichNotification
import com.garvavia.ui.main.mainContainer.MainContainerFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import unnamed.AnalyticsWrapper
import unnamed.DeeplinkRouter
import unnamed.ExternalLinkHandler
import unnamed.ExternalLinkSettings
import unnamed.ExternalNavigationHandler
import unnamed.LogWriter
import unnamed.RemoteConfig
import unnamed.ToastPresenter
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.discover.DiscoverFragment
import com.garvavia.ui.progress.ProgressFragment
import unnamed.ContentMapper
import unnamed.ContentRepositoryImpl
import unnamed.DiscoverViewModel
import unnamed.SyncManager
import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.garvavia.diga.R
import com.garvavia.testing.BackendStandIn
import com.garvavia.testing.ScreenGraph
import com.garvavia.testing.ScreenGraphApplication
import com.garvavia.testing.SignedInPatient
import com.garvavia.settings.ScreenHost.waitFor
import unnamed.FeatureKey
import unnamed.PatientHintsApi
import unnamed.PatientHintsRepositoryImplementation
import com.garvavia.ui.main.mainContainer.MainContainerDataEvent
import com.garvavia.ui.main.mainContainer.MainContainerUiAction
import org.robolectric.shadows.ShadowToast
import unnamed.CustomSnackbar
import com.garvavia.ui.main.mainContainer.MainContainerViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.time.Clock
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import unnamed.AnalyticsDependencies
import unnamed.AnalyticsHolder9
import unnamed.AppConfig
import unnamed.AppVersionChecker
import unnamed.BiometricSettingsTracker
import unnamed.BiometricSupport
import unnamed.CalendarSharedRepository
import unnamed.ChatsModelMapper
import unnamed.ChatsStorageMapper
import unnamed.ContextScope
import com.garvavia.chat.repository.DataManagerImpl
import unnamed.DataRepository
import unnamed.DataSource3
import unnamed.DataStorage
import unnamed.DateTimeHelper
import unnamed.EventLogger2
import unnamed.FeatureToggleApi
import unnamed.FeatureToggleList
import unnamed.FeatureToggleSync
import unnamed.FeaturesConfigApi
import unnamed.FeaturesConfigCache
import unnamed.FeaturesConfigRepository
import unnamed.AccountViewModel
import unnamed.SessionGuard
import unnamed.SuspendBooleanCallback
import unnamed.FeaturesMapper
import unnamed.FeaturesStorageMapper
import unnamed.FeedbackStateResolver
import unnamed.GoogleFitDataSource
import unnamed.HomeNavigator
import unnamed.LocaleContext
import unnamed.LogDestination
import unnamed.LoggableEvent
import unnamed.LoginEvent
import unnamed.LogoutHandler
import unnamed.MessageSyncViewModel
import unnamed.MobileUiPropertiesApi
import unnamed.ObservableToggle
import unnamed.PermissionHandler
import unnamed.PreferencesRepository
import unnamed.ProductKind
import unnamed.SeriesWarningFactory
import unnamed.SessionPreferences
import android.app.Application
import dagger.hilt.android.internal.modules.ApplicationContextModule
import unnamed.AnalyticsEvents
import unnamed.AnalyticsHolder
import unnamed.AppCoroutineScope
import unnamed.AppModule
import unnamed.ChatModule
import unnamed.ChatSessionModule
import unnamed.ConfigModule
import unnamed.DailyMealLoggingFeedbackRepository
import unnamed.FeedbackSelectionMapper
import unnamed.HomeScreenUseCase
import unnamed.LoggerModule
import unnamed.LogoutModule
import unnamed.MealLogResponseMapper
import unnamed.NetworkMealLogMapper
import unnamed.NetworkModule
import unnamed.SessionManagerModule
import unnamed.SessionModule
import unnamed.TimeModule
import unnamed.UserPreferencesModule
import unnamed.UtilityModule
import unnamed.SettingsManager
import unnamed.SharedPreferencesStore
import unnamed.TimberLogger
import unnamed.TokenProvider
import unnamed.UnsentMessagesScheduler
import unnamed.UserSettings
import com.garvavia.goals.model.tasks.request.CreateTaskRequest
import com.garvavia.settings.ScreenHost.laidOutTexts
import com.garvavia.ui.home.HomeFragment
import com.garvavia.ui.home.HomeViewModel
import kotlinx.coroutines.runBlocking
import unnamed.BadgeCountSource
import unnamed.BannerResolver
import unnamed.CalendarConfigProvider
import unnamed.DayMeasurementsRepository
import unnamed.EnvironmentImpl
import unnamed.EnvironmentOverrides
import unnamed.ErrorReporter
import unnamed.ExplainerStore
import unnamed.GoalCompletionRepository
import unnamed.GoalDayConverter
import unnamed.GoalDayLoader
import unnamed.GoalProgressRepository
import unnamed.GoalsUpdater
import unnamed.HealthDataRepository
import unnamed.HomeAnalytics
import unnamed.HomeBanners
import unnamed.HomeLogTracker
import unnamed.MealLogNavigator
import unnamed.MeasurementCatalog
import unnamed.NewFeaturesProvider
import unnamed.AnswerListener
import unnamed.AnalyticsTracker2
import unnamed.AppointmentMapper
import unnamed.AppointmentRepository
import unnamed.InAppMessageTracker
import unnamed.InAppMessageMapper
import unnamed.InAppMessagesApi
import unnamed.InAppMessagesHandler
import unnamed.PreconditionChecker
import unnamed.MealStreakCalculator
import unnamed.PopupManager
import unnamed.NotificationRepository
import unnamed.OnboardingNavigator
import unnamed.PatientActionsApi
import unnamed.ReminderScheduler
import unnamed.TasksApi2
import unnamed.TestEnvironment
import unnamed.TrackerRepository
import unnamed.HomeLogRows
import unnamed.BodyMetricsSourceImpl
import unnamed.pending.BodyMetricsConfig
import unnamed.WhatsNewAnalytics
import unnamed.WhatsNewTracker
import unnamed.ApiEnvironmentResolver

/**
 * MainActivity shows the main container: the tabs' navigation host on main_navigation and the bottom
 * navigation Home, Progress, the add-measurement item, Discover and Chat; tapping a tab shows that
 * tab's start screen, the centre item opens the add-measurement sheet and stays on the tab. The
 * activity's extras open a tab (once) and a rich notification's card, refused without a text; a link
 * it is opened with shows its tab. The discover badge counts the patient's new hints.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenGraphApplication::class)
class MainActivityTest {
    private val standIn = BackendStandIn()
    private val patient = SignedInPatient(standIn, "pat@example.org")
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val storage: DataStorage =
        SharedPreferencesStore(context.getSharedPreferences("main_activity_test", Context.MODE_PRIVATE))
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val moshi = Moshi.Builder().build()
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${standIn.port}/").client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    private val analytics = object : EventLogger2 {
        override fun track(event: LoggableEvent) = Unit
        override fun logEvent(eventName: String, params: Map<Any?, Any?>?, destination: List<LogDestination>) = Unit
    }
    private val offline = object : ObservableToggle {
        override val isEnabled get() = false
        override val enabledFlow = MutableStateFlow(false)
    }
    private val toggles = FeatureToggleSync(scope, FeatureToggleList(storage), retrofit.create(FeatureToggleApi::class.java), AnalyticsHolder9(analytics))
    private val preferences = PreferencesRepository(storage)
    private val dateHelper = DateTimeHelper(TimberLogger(), LocaleContext(context), RelativeDateTimeFormatter.getInstance())
    private val features = FeaturesConfigRepository(Dispatchers.Unconfined, Dispatchers.Unconfined, scope,
        retrofit.create(FeaturesConfigApi::class.java), preferences, FeaturesConfigCache(storage, moshi, TimberLogger()),
        null, FeaturesMapper(), FeaturesStorageMapper(), ChatsStorageMapper(), ChatsModelMapper(TimberLogger()), TimberLogger())

    /**
     * What the main screen's start reaches of the chat, sign-on and Google Fit only asks: no unsent
     * messages, no Google Fit permissions, the patient is logged in; anything else fails.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        when (method.name) {
            "flush", "requestPermissions" -> false
            "isLoggedIn" -> true
            else -> error("${method.name} is not part of the main screen's start")
        }
    } as T

    @After
    fun stop() {
        ScreenGraph.reset()
        workDatabase?.close()
        WorkManagerImpl.setDelegate(null)
        scope.cancel()
        standIn.close()
    }

    private fun mainContainerViewModel(activity: FragmentActivity) = MainContainerViewModel(
        SavedStateHandle(), Dispatchers.Unconfined, analytics,
        AnalyticsDependencies(ContextScope(Dispatchers.Unconfined), analytics, dateHelper, storage), storage, offline,
        SeriesWarningFactory, preferences, CalendarSharedRepository(), dateHelper, preferences,
        PatientHintsRepositoryImplementation(patient.api<PatientHintsApi>(), toggles, Dispatchers.Unconfined),
        logger, toggles, FeedbackStateResolver(toggles, features, dateHelper),
        AppVersionChecker(TimberLogger(), retrofit.create(MobileUiPropertiesApi::class.java),
            AppConfig(AppConfig.Flavor(ProductKind.Direct)), preferences),
        LocaleContext(context), storage, Clock.systemDefaultZone(), SettingsManager(storage),
        object : LogoutHandler {
            override suspend fun handle(flag: Boolean) = Unit
        },
        object : DataRepository {
            override suspend fun saveContainer(): Any? = Unit
            override val source = kotlinx.coroutines.flow.MutableSharedFlow<LoginEvent>()
            override suspend fun fetchDetails(id: String): Any? = null
            override suspend fun fetchSummary(id: String): Any? = null
            override suspend fun fetchByDate(id: String, date: java.time.LocalDate): Any? = null
            override suspend fun updateEntry(id: String, payload: String): Any? = null
        },
        BiometricSupport(context), BiometricSettingsTracker(analytics),
    )

    /** The home dashboard's view model on the patient's banners (patient actions) and scheduled goals. */
    private fun homeViewModel(): HomeViewModel {
        val banners = HomeBanners(patient.api<PatientActionsApi>(), BannerResolver(features, preferences, dateHelper, TimberLogger()))
        val environment = ApiEnvironmentResolver(EnvironmentOverrides(), EnvironmentImpl(TestEnvironment.Production),
            OnboardingNavigator(context.getSharedPreferences("env", 0)), TimberLogger())
        return HomeViewModel(
            Dispatchers.Main, Dispatchers.IO, ErrorReporter, FeaturesConfigCache(preferences, features, environment),
            banners, MeasurementCatalog(context), SeriesWarningFactory, preferences, CalendarConfigProvider(dateHelper),
            GoalsUpdater(patient.api<TasksApi2>(), homeScreenUseCase()), offline,
            TrackerRepository(HomeLogRows.create(context, BodyMetricsSourceImpl(preferences, BodyMetricsConfig(null)), environment, dateHelper, toggles)), CalendarSharedRepository(),
            HealthDataRepository(context, dateHelper), GoalProgressRepository(), GoalCompletionRepository(patient.api<TasksApi2>()),
            context, dateHelper, HomeAnalytics(analytics), BadgeCountSource(DataManagerImpl(unused<DataSource3>(), storage, features, moshi, TimberLogger()), features), ExplainerStore(preferences, dateHelper), banners,
            preferences, GoalDayLoader(features), GoalDayConverter(), DayMeasurementsRepository(context), MealLogNavigator(),
            WhatsNewTracker(), WhatsNewAnalytics(analytics), HomeLogTracker(analytics),
            PopupManager(MealStreakCalculator(dateHelper, preferences, features), preferences, PreconditionChecker(context),
                InAppMessagesHandler(patient.api<InAppMessagesApi>(), InAppMessageMapper(TimberLogger()), InAppMessageTracker(analytics), TimberLogger()),
                WhatsNewTracker(), SettingsManager(storage), banners, MeasurementCatalog(context),
                AppointmentRepository(patient.api(), AppointmentMapper(TimberLogger()), Dispatchers.IO),
                AppVersionChecker(TimberLogger(), retrofit.create(MobileUiPropertiesApi::class.java), AppConfig(AppConfig.Flavor(ProductKind.Direct)), preferences),
                features, AnalyticsTracker2(analytics), dateHelper, AnswerListener(context), TimberLogger()),
            NewFeaturesProvider(),
            toggles, NotificationRepository(), ReminderScheduler(),
        )
    }

    /** The day's logs of the dashboard: the application graph's measurements, signed in as the patient, and the meal logs. */
    private fun homeScreenUseCase(): HomeScreenUseCase {
        val graph = AppModule(ApplicationContextModule(context as Application), LoggerModule(), ChatSessionModule(), ChatModule(),
            UtilityModule(), TimeModule(), UserPreferencesModule(), NetworkModule(), AnalyticsEvents, ConfigModule(),
            SessionManagerModule(), LogoutModule(), SessionModule())
        (graph.authManagerProvider.get() as SessionPreferences).login("pat@example.org", "secret")
        return HomeScreenUseCase(AppModule.provideMeasurementSyncRepository(graph), DailyMealLoggingFeedbackRepository(AppCoroutineScope,
            patient.api(), NetworkMealLogMapper(dateHelper), MealLogResponseMapper(dateHelper), FeedbackSelectionMapper(),
            AnalyticsHolder(analytics), preferences, moshi, TimberLogger(), dateHelper))
    }

    private fun messageSyncViewModel(): MessageSyncViewModel {
        val chats = unused<DataSource3>()
        val messages = DataManagerImpl(chats, storage, features, moshi, TimberLogger())
        return MessageSyncViewModel(TimberLogger(), Dispatchers.Unconfined, messages, offline, unused<GoogleFitDataSource>(), toggles,
            TokenProvider(unused<SessionPreferences>(), TimberLogger(), scope, messages),
            UnsentMessagesScheduler(context, scope, chats), Runnable {})
    }

    private var workDatabase: WorkDatabase? = null

    /** WorkManager in memory, its tasks run at once (as work-testing sets it up). */
    private fun workManager() {
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        val database = WorkDatabase.create(context, direct, configuration.clock, true).also { workDatabase = it }
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(direct), database))
    }

    /** The tabs' screens of the other parts are recorded by main_navigation, each shown as an empty fragment. */
    private val tabScreens = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            // The progress tab is a placeholder here: ProgressTabTest opens it under the real graph.
            if (className == ProgressFragment::class.java.name) Fragment()
            else runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
    }

    private val errors = mutableListOf<Throwable>()
    private val logger = object : LogWriter {
        override fun logError(e: Throwable) { errors += e }
        override fun logInfo(message: String) = Unit
        override fun logWithTag(tag: String, message: String) = Unit
    }
    private lateinit var container: MainContainerViewModel
    private var injected: MainContainerFragment? = null
    private var home: HomeFragment? = null

    /** MainActivity opened with [intent], its container's fragment injected as the fragment component does it. */
    private val workManagerSetUp by lazy { workManager() }

    private fun start(intent: Intent = Intent(context, MainActivity::class.java)): MainActivity {
        workManagerSetUp
        ScreenGraph.injectActivity = { activity ->
            activity as MainActivity
            activity.permissionHandler = PermissionHandler(activity)
            // The biometric lock (BiometricLoginHost): no session guard here, so the main screen stays open.
            activity.consentStore = SettingsManager(storage)
            activity.biometricState = javax.inject.Provider { java.util.Optional.empty<SessionGuard>() }
            activity.biometricSupport = BiometricSupport(activity)
            activity.supportFragmentManager.fragmentFactory = tabScreens
            container = mainContainerViewModel(activity)
            ScreenGraph.viewModels = mapOf(
                MainContainerViewModel::class.java to { _: SavedStateHandle -> container },
                AccountViewModel::class.java to { _: SavedStateHandle ->
                    AccountViewModel(logger, Dispatchers.Unconfined, javax.inject.Provider { java.util.Optional.empty<SessionGuard>() },
                        object : SuspendBooleanCallback { override suspend fun handle(deepLink: Boolean) = Unit }, features)
                },
                MessageSyncViewModel::class.java to { _: SavedStateHandle -> messageSyncViewModel() },
                HomeViewModel::class.java to { _: SavedStateHandle -> homeViewModel() },
                DiscoverViewModel::class.java to { _: SavedStateHandle ->
                    DiscoverViewModel(ContentRepositoryImpl(patient.api(), ContentMapper(dateHelper), moshi, preferences, dateHelper),
                        toggles, Dispatchers.Unconfined, logger, PatientHintsRepositoryImplementation(patient.api<PatientHintsApi>(), toggles, Dispatchers.Unconfined))
                },
            )
        }
        ScreenGraph.injectFragment = inject@{ fragment ->
            if (fragment is DiscoverFragment) {
                fragment.syncApi = ToastPresenter(fragment.requireActivity())
                fragment.syncManager = SyncManager(NavHostFragment.findNavController(fragment))
                return@inject
            }
            if (fragment is HomeFragment) {
                fragment.deeplinkRouter = injected!!.permissionHelper
                fragment.syncApi = ToastPresenter(fragment.requireActivity())
                fragment.logSink = TimberLogger()
                home = fragment
                return@inject
            }
            fragment as MainContainerFragment
            val activity = fragment.requireActivity() as MainActivity
            fragment.navigator = HomeNavigator(activity, activity, UserSettings())
            fragment.analytics = ExternalNavigationHandler(activity, ExternalLinkHandler(ExternalLinkSettings(true)))
            fragment.dialogController = TimberLogger()
            fragment.notificationHandler = ToastPresenter(activity)
            fragment.permissionHelper = DeeplinkRouter(activity, AppConfig(AppConfig.Flavor(ProductKind.Direct)), TimberLogger(),
                unused<SessionPreferences>(), fragment.navigator, object : RemoteConfig { override val isDoctorReportRedesignEnabled = true },
                AnalyticsWrapper(analytics))
            injected = fragment
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun MainActivity.bottomMenu() = findViewById<BottomNavigationView>(R.id.activity_bottom_menu)!!

    private fun MainActivity.destination() = Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination!!.id

    @Test
    fun showsTheTabsAndATappedTabShowsItsStartScreen() {
        val activity = start()
        assertTrue(injected != null)

        val menu = activity.bottomMenu().menu
        assertEquals(
            listOf(R.id.home_navigation_graph, R.id.progress_navigation_graph, R.id.addMeasurement,
                R.id.discover_navigation_graph, R.id.chat_navigation_graph),
            (0 until menu.size()).map { menu.getItem(it).itemId },
        )
        assertEquals(R.id.homeFragment, activity.destination())

        menu.performIdentifierAction(R.id.progress_navigation_graph, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.progressFragment, activity.destination())
        assertEquals(R.id.progress_navigation_graph, activity.bottomMenu().selectedItemId)

        // The centre item opens the add-measurement sheet with the menu's measurements; the tab stays.
        menu.performIdentifierAction(R.id.addMeasurement, 0)
        ShadowLooper.idleMainLooper()
        val sheet = container.state.value.data.bottomSheetType as MainContainerDataEvent.AddMeasurement
        assertTrue(sheet.menuItems.isNotEmpty())
        assertEquals(R.id.progressFragment, activity.destination())
    }

    @Test
    fun theHomeTabShowsThePatientsBannerAndTodaysGoal() {
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/patient-actions",
            """{"items":[{"action_type":"SURVEY","action_metadata":{"surveyUrl":"https://example.org/survey"}}]}""")
        runBlocking { patient.api<TasksApi2>().createTask(CreateTaskRequest(blueprintId = 1, title = "Zehn Minuten gehen", goal = 1)) }
        start()
        val texts = { home!!.laidOutTexts() }
        waitFor { context.getString(R.string.banner_questionnaire_title) in texts() && "Zehn Minuten gehen" in texts() }
        assertTrue(context.getString(R.string.today) in texts())
    }

    @Test
    fun theTabAskedForInTheIntentIsOpenedOnce() {
        val intent = Intent(context, MainActivity::class.java).putExtra("openTab", BottomMenuSelection.Discover as Parcelable)
        val activity = start(intent)
        assertEquals(R.id.discoverFragment, activity.destination())
        assertEquals(R.id.discover_navigation_graph, activity.bottomMenu().selectedItemId)
        assertFalse(activity.intent.hasExtra("openTab"))
    }

    @Test
    fun aRichNotificationShowsItsCardAndOneWithoutTextIsRefused() {
        val notification = RichNotification(heading = "Neues Rezept", body = "Probieren Sie es aus", action = Action(url = "https://app-links.example/app/recipes"))
        start(Intent(context, MainActivity::class.java).putExtra("richNotificationContent", notification))
        val card = (container.state.value.data.bottomSheetType as MainContainerDataEvent.RichNotification).richNotification
        assertEquals("Neues Rezept", card.heading)
        assertEquals("https://app-links.example/app/recipes", card.actionUrl)
        // An action without its own title is labelled OK.
        assertEquals(context.getString(R.string.ok), card.actionTitle)
        assertTrue(errors.isEmpty())

        start(Intent(context, MainActivity::class.java).putExtra("richNotificationContent", RichNotification(imageUrl = "https://example.org/a.png")))
        assertNull(container.state.value.data.bottomSheetType)
        assertTrue(errors.single() is IllegalArgumentException)
    }

    @Test
    fun theContainersActionsGoBackThroughTheDispatcherAndHandOnTheNotificationHeldForTheBiometricOffer() {
        val notification = RichNotification(heading = "Neues Rezept", body = "Probieren Sie es aus")
        val activity = start(Intent(context, MainActivity::class.java).putExtra("comingFromLogin", true).putExtra("richNotificationContent", notification))
        assertNull(container.state.value.data.bottomSheetType)
        val send = { action: MainContainerUiAction -> container.navigationEvents.trySend(action); ShadowLooper.idleMainLooper() }
        send(MainContainerUiAction.BiometricPopupDismissed)
        assertEquals("Neues Rezept", (container.state.value.data.bottomSheetType as MainContainerDataEvent.RichNotification).richNotification.heading)
        // Back goes to the dispatcher: the container's callback closes the card, the activity stays.
        send(MainContainerUiAction.PerformBack)
        assertNull(container.state.value.data.bottomSheetType)
        assertFalse(activity.isFinishing)
        val toast = { (ShadowToast.getLatestToast() as CustomSnackbar).bodyTextView.text.toString() }
        send(MainContainerUiAction.BiometricLoginSuccess)
        assertEquals(context.getString(R.string.biometry_generic_toast_activation_success), toast())
        send(MainContainerUiAction.BiometricLoginFailed)
        assertEquals(context.getString(R.string.biometry_toast_activation_error), toast())
    }

    @Test
    fun theDiscoverBadgeCountsTheNewProgrammeContentAndThePicksWhenThoseAreOn() {
        standIn.call("PUT", "/stand-in/accounts/${patient.uuid}/patient-hints", """[
            {"kind":"PROGRAMME_CONTENT","hint":{"modifiedProgrammeIds":[11,12]}},
            {"kind":"NEW_ARTICLE_PICK","hint":{"unreadArticlesUuids":["a","b","c"]}},
            {"kind":"TASK_SCHEDULE","hint":{"modifiedScheduleIds":[7]}}
        ]""")
        val activity = start()
        val badge = activity.bottomMenu().getBadge(R.id.discover_navigation_graph)!!
        waitFor { badge.number == 2 }
        assertTrue(badge.isVisible)
        assertFalse(activity.bottomMenu().getBadge(R.id.chat_navigation_graph)!!.isVisible)

        FeatureToggleList(storage).setToggle(FeatureKey.PicksLearn.key, true)
        val withPicks = start().bottomMenu().getBadge(R.id.discover_navigation_graph)!!
        waitFor { withPicks.number == 5 }
    }

    @Test
    fun aLinkTheActivityIsOpenedWithShowsItsTab() {
        val link = Uri.parse("https://app-links.example/app/Progress")
        val activity = start(Intent(Intent.ACTION_VIEW, link, context, MainActivity::class.java))
        // The container hands the link on 400 ms after its view is made.
        assertEquals(R.id.homeFragment, activity.destination())
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertEquals(R.id.progressFragment, activity.destination())
        assertEquals(R.id.progress_navigation_graph, activity.bottomMenu().selectedItemId)
    }

    @Test
    fun theTabBarGivesWayToAChatFromTheListAndAnotherScreenCanChooseATab() {
        val activity = start()
        val tabBar = activity.findViewById<View>(R.id.bottom_activity_navigation)!!
        // A chat opened from the chat list (not the tab's only chat) has its back arrow: no tab bar.
        activity.setSingleChatMode(false)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, tabBar.visibility)
        activity.setSingleChatMode(true)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, tabBar.visibility)

        activity.onMenuSelected(BottomMenuSelection.Discover)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.discoverFragment, activity.destination())
        assertEquals(R.id.discover_navigation_graph, activity.bottomMenu().selectedItemId)
    }
}
