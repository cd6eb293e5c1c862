/*
 * Drives the app's main container screen. It keeps a state flow of MainContainerUiState and feeds
 * two channels: navigationEvents for actions such as switching bottom tabs or reporting biometric
 * results, and effectEvents for moves to other screens. The init block builds the first state and
 * then launches background coroutines for the version check, connection, selected date, discover
 * badge and, when feedback is pending, biometric status. Opening a measurement item stores it in
 * pendingMeasurement and runs ShowSensitiveHealthDataHintCoroutine. That coroutine either shows
 * the sensitive-data sheet, whose confirmation reaches onSensitiveHintResult, or navigates at
 * once.
 */
package com.garvavia.ui.main.mainContainer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import com.garvavia.logMeal.LogMealCameraActivity
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListFragment
import java.time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AgreementState
import unnamed.AnalyticsDependencies
import unnamed.BaseViewModel
import unnamed.BiometricSupport
import unnamed.CalendarSharedRepository
import unnamed.ChannelFactory
import unnamed.DiscoverBadgeCollector
import unnamed.FeedbackStateResolver
import unnamed.InitialStatus
import unnamed.FeedbackStateResolver.FeedbackState
import unnamed.LocaleContext
import unnamed.LogoutHandler
import unnamed.MeasurementMenuViewModel
import unnamed.MenuItem
import unnamed.ObserveSelectedDateContinuation
import unnamed.PatientHintsDataSource
import unnamed.SettingsManager
import unnamed.SeriesType
import unnamed.ForwardFragmentAction
import unnamed.StateValue
import unnamed.observeConnection

/**
 * BaseViewModel receives `clock`, which is the LogHandler; the java.time Clock is timeSource, and
 * several of these dependencies are handed out again below under the names the fragment uses.
 */
class MainContainerViewModel(
    val savedState: SavedStateHandle,
    val backgroundContext: CoroutineDispatcher,
    val eventTracker: EventTracker,
    val analytics: AnalyticsDependencies,
    val sessionStore: SessionDataStore,
    val connectionManager: ConnectionManager,
    val measurementMapper: HealthHintMapper,
    val userDataStorage: UserDataStore,
    val calendarSharedRepository: CalendarSharedRepository,
    val dateProvider: DateProvider,
    val preferences: MeasurementPreferencesProvider,
    val patientHintsRepository: PatientHintsDataSource,
    val clock: LogHandler,
    val remoteFeatureTogglesProvider: IRemoteFeatureTogglesProvider,
    feedbackStateResolver: FeedbackStateResolver,
    val featureFlags: FeatureFlags,
    val navigator: LocaleContext,
    val storage: StorageProvider,
    val timeSource: Clock,
    val settings: SettingsManager,
    val logoutRepository: LogoutHandler,
    val loginRepository: LoginRepository,
    val sessionTimer: BiometricSupport,
    val biometricAnalytics: BiometricAnalytics,
    val measurementMenu: MeasurementMenuViewModel,
) : BaseViewModel<MainContainerUiState>(clock) {

    /**
     * Holds the series of the last measurement item opened, so the navigation after the
     * sensitive-data sheet is confirmed knows what to open; while it is null, that navigation is
     * skipped.
     */
    internal var pendingMeasurement: SeriesType? = null

    /**
     * Carries UI actions the fragment performs on itself: tab selection, biometric outcomes and
     * back.
     */
    internal val navigationEvents = ChannelFactory.createDropOldestChannel<MainContainerUiAction>()
    /**
     * Carries moves to other screens: menu list, meal log, measurements, deep links and habits.
     */
    internal val effectEvents = ChannelFactory.createDropOldestChannel<MainContainerNavigation>()

    /**
     * Starts as the day the view model was created; the date rule below always compares it with a
     * fresh today().
     */
    internal var selectedDate = dateProvider.today()

    fun openListItem(item: MenuItem, shouldNavigate: Boolean) {
        // Any open sheet is closed first, so the add-measurement sheet is gone before the chosen
        // route runs.
        state.value = state.value.copy(
            data = state.value.data.copy(bottomSheetType = null)
        )

        when (item.destination) {
            MeasurementsListFragment::class.java -> effectEvents.trySend(
                MainContainerNavigation.NavigateToMenuList(
                    shouldNavigate
                )
            )

            LogMealCameraActivity::class.java -> {
                val today = dateProvider.today()
                val date =
                    if (shouldNavigate && !selectedDate.isAfter(today))
                        selectedDate
                    else
                        today
                val timestamp = dateProvider.epochMillisRelativeToToday(date)

                effectEvents.trySend(MainContainerNavigation.NavigateToMealLog(timestamp))
            }

            else -> {
                // Set before the launch, because both the hint coroutine and a later confirmation
                // read it from here.
                pendingMeasurement = item.series
                viewModelScope.launch(backgroundContext) {
                    ShowSensitiveHealthDataHintCoroutine(this@MainContainerViewModel, item.series, shouldNavigate)()
                }
            }
        }
    }

    /**
     * Also reached from OnBiometricActivationConfirmedCoroutine when biometrics are unavailable,
     * so the decline is stored and logged in both cases.
     */
    fun declineBiometricActivation() {
        state.value = state.value.copy(
            data = state.value.data.copy(showBiometricLoginPopup = false)
        )
        settings.setBiometricConsent(AgreementState.DECLINED)
        biometricAnalytics.logBiometricToggle(false)
    }

    /**
     * A Home entry carrying a date first pushes that day into calendarSharedRepository, then every
     * entry maps to its navigation graph id; null returns without sending anything.
     */
    fun onBottomMenuSelected(menuEntry: BottomMenuSelection?) {
        val menuId = when (menuEntry) {
            is BottomMenuSelection.Home -> {
                val date = menuEntry.date
                if (date != null) {
                    val instant = dateProvider.toLocalDate(date)
                    calendarSharedRepository.setSelectedDate(instant)
                }
                R.id.home_navigation_graph
            }

            BottomMenuSelection.Progress -> R.id.progress_navigation_graph
            BottomMenuSelection.Discover -> R.id.discover_navigation_graph
            BottomMenuSelection.Chat -> R.id.chat_navigation_graph
            null -> return
        }

        navigationEvents.trySend(MainContainerUiAction.SelectBottomMenuItem(menuId))
    }

    fun onSensitiveHintResult(data: MainContainerDataEvent?) {
        state.value = state.value.copy(
            data = state.value.data.copy(bottomSheetType = null)
        )
        // A null event only closes the sheet; a rich notification without actionUrl also sends
        // nothing.
        data?.let {
            if (data is MainContainerDataEvent.RichNotification) {
                data.richNotification.actionUrl
                    ?.let { deepLink ->
                        effectEvents.trySend(MainContainerNavigation.NavigateToDeepLink(deepLink))
                    }
            } else if (data is MainContainerDataEvent.SensitiveData) {
                pendingMeasurement?.let {
                    val today = dateProvider.today()
                    val date =
                        if (data.isHomeTabSelected && !selectedDate.isAfter(today))
                            selectedDate
                        else
                            today
                    val timestamp = dateProvider.epochMillisRelativeToToday(date)
                    effectEvents.trySend(
                        MainContainerNavigation.NavigateToHealthMeasurements(
                            it,
                            timestamp
                        )
                    )
                }
            }
        }
    }

    init {
        // The discover tab's title depends on the Recipes remote toggle.
        val tabTitle =
            if (remoteFeatureTogglesProvider.isEnabled(RemoteFeature.Recipes))
                R.string.tab_discover
            else
                R.string.PatientTask_learn_title
        // State is assigned before the coroutines below launch, so none of them can read it unset.
        state = MutableStateFlow(
            StateValue(
                MainContainerUiState(tabTitle, true, 0, 0, false, null),
                InitialStatus
            )
        )

        viewModelScope.launch(backgroundContext) {
            checkAppVersion()
        }
        viewModelScope.launch(backgroundContext) {
            observeConnection()
        }
        viewModelScope.launch(backgroundContext) {
            ObserveSelectedDateContinuation(this@MainContainerViewModel)()
        }
        viewModelScope.launch(backgroundContext) {
            DiscoverBadgeCollector(this@MainContainerViewModel).collect()
        }

        // The biometric status check is launched only when the resolver reports a feedback state
        // other than None.
        if (feedbackStateResolver.feedbackState() != FeedbackState.None) {
            viewModelScope.launch(backgroundContext) {
                BiometricStatusCoroutine(this@MainContainerViewModel)()
            }
        }
    }

    // <editor-fold desc="What MainContainerFragment calls">

    val viewState get() = state
    /**
     * These getters give the fragment the same objects under other names, e.g. errorLogger is
     * clock and richNotificationMapper is navigator.
     */
    val dispatcher get() = backgroundContext
    val biometricCapability get() = sessionTimer
    val featureToggles get() = remoteFeatureTogglesProvider
    val credentialStorage get() = settings
    val errorLogger get() = clock
    val richNotificationMapper get() = navigator

    /** Messages (string resources) the screen shows as snackbars. */
    val dataEventObservables = ChannelFactory.createDropOldestChannel<Int>()

    /** Whether the home tab's screen is the one shown: a measurement opened from there logs the selected day. */
    private var homeSelected = true

    /** The patient hints behind the discover badge, fetched anew; a failure is only logged. */
    suspend fun fetchHintsFromNetwork() {
        // Runs through runSafely from BaseViewModel.
        runSafely { patientHintsRepository.fetchPairs() }
    }

    fun onDestinationChanged(destinationId: Int) {
        // Every destination other than homeFragment sets this to false, even the ones that log no
        // event below.
        homeSelected = destinationId == R.id.homeFragment
        val data = state.value.data
        when (destinationId) {
            R.id.homeFragment -> eventTracker.logEvent("Tap Home Tab", null)
            // from_badge is true when any hints are unviewed, e.g. a count of 3 logs true and 0
            // logs false.
            R.id.discoverFragment -> eventTracker.logEvent("Tap Learn Tab", mapOf("from_badge" to (data.unviewedHintsCount > 0)))
            R.id.chatHostFragment -> eventTracker.logEvent("Open Chat", mapOf("from_badge" to (data.unreadChatCount > 0)))
        }
    }

    /**
     * The centre item: the add-measurement sheet with the menu's first five items in the user's order and the entry that
     * opens the whole list; goals can be made from it where the toggle allows.
     */
    fun onAddMeasurementClicked() {
        val sheet = MainContainerDataEvent.AddMeasurement(
            showCreateOrModifyGoals = remoteFeatureTogglesProvider.isEnabled(RemoteFeature.GoalDiscoverability),
            menuItems = ArrayList(measurementMenu.splitMenuItems().plusMenuItems + MenuItem(0, SeriesType.EMPTY, MeasurementsListFragment::class.java)),
        )
        state.value = state.value.copy(data = state.value.data.copy(bottomSheetType = sheet))
    }

    /** A back press or a dismissal without an answer closes the open sheet. */
    fun onSensitiveHintResult(confirmed: Boolean) {
        // True does nothing here; the cast routes the call to the event overload, which closes the
        // sheet.
        if (!confirmed) onSensitiveHintResult(null as MainContainerDataEvent?)
    }

    fun onBottomSheetDismissed() {
        onSensitiveHintResult(null as MainContainerDataEvent?)
    }

    fun onDialogDismissed(viewState: StateValue<MainContainerUiState>) {
        onBottomSheetDismissed()
    }

    fun onDismissRichNotification(viewState: StateValue<MainContainerUiState>) {
        onBottomSheetDismissed()
    }

    /** The notification's link is opened (onSensitiveHintResult sends it on, through ForwardFragmentAction). */
    fun onRichNotificationClicked(viewState: StateValue<MainContainerUiState>) {
        ForwardFragmentAction(this, viewState).invoke()
    }

    fun onSensitiveHintDismissed(event: MainContainerDataEvent.SensitiveData) {
        onBottomSheetDismissed()
    }

    fun onSensitiveHintConfirmed(event: MainContainerDataEvent.SensitiveData) {
        // Confirmation goes straight to the navigation branch for SensitiveData, using
        // pendingMeasurement.
        onSensitiveHintResult(event)
    }

    /** An item of the add-measurement sheet: a measurement opened from the home tab logs its selected day. */
    fun addMeasurementsDialogEditClicked(item: MenuItem) {
        // homeSelected becomes shouldNavigate, so only items opened from the home tab log the
        // selected day.
        openListItem(item, homeSelected)
    }

    /** The biometric log-in's offer taken (the popup's confirm): the activation runs. */
    fun onBiometricActivationConfirmed() {
        viewModelScope.launch(backgroundContext) {
            OnBiometricActivationConfirmedCoroutine(this@MainContainerViewModel)()
        }
    }

    fun onCreateOrModifyGoalsButtonClicked() {
        onBottomSheetDismissed()
        // The sheet is closed before the habits screen opens.
        effectEvents.trySend(MainContainerNavigation.NavigateToHabits)
    }

    // </editor-fold>

}
