/*
 * Backs a home screen that shows a window of days with goal cards, logs, nutrition and hints,
 * together with banners, a badge count and bottom sheets. loadHomeData fetches days through
 * goalsUpdater.loadDays and merges them into the daysData cache. emitNewData then turns the cached
 * days within seven days of selectedDate into the state's day list. A progress change on a goal
 * shows at once from pendingGoalProgress, is sent to the server after a short wait, and is
 * followed by a reload of the selected day. Navigation and one-off screen events leave through two
 * shared flows, and date selection only works once a load has filled daysData.
 */
package com.garvavia.ui.home

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.garvavia.common.meal.MealLogEntryRoute
import com.garvavia.diga.R
import com.garvavia.goals.model.MeasurementType
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.ActivityType
import unnamed.AlertDialogData
import unnamed.AppRatingBottomSheetData
import unnamed.AppointmentBanner
import unnamed.BadgeCountSource
import unnamed.BannerItem
import unnamed.BaseViewModel
import unnamed.BottomSheetDataBase
import unnamed.CalendarConfigProvider
import unnamed.CalendarData
import unnamed.CalendarSharedRepository
import unnamed.ConnectionManager
import unnamed.DailyTip
import unnamed.DateFormat2
import unnamed.DateHelper
import unnamed.DayMeals
import unnamed.DayMeasurementsRepository
import unnamed.ErrorReporter
import unnamed.ExplainerStore
import unnamed.FeatureFlag
import unnamed.FeatureFlags
import unnamed.FeaturesConfigCache
import unnamed.GenericMultiGoalData
import unnamed.GoalCard
import unnamed.GoalCompletionRepository
import unnamed.GoalDayConverter
import unnamed.GoalDayLoader
import unnamed.GoalProgressRepository
import unnamed.GoalsRepositoryState
import unnamed.GoalsUpdater
import unnamed.HealthDataRepository
import unnamed.HomeAnalytics
import unnamed.HomeBanners
import unnamed.HomeLogTracker
import unnamed.InAppMessageBottomSheetData
import unnamed.InsecureDeviceWarningBottomSheetData
import unnamed.LinkText
import unnamed.LoadingState
import unnamed.MealInsightsNonDismissibleSheetData
import unnamed.MealLog
import unnamed.MealLogNavigator
import unnamed.MeasurementCatalog
import unnamed.MeasurementSeries
import unnamed.NavigationEvent26 as NavigationEvent
import unnamed.NewFeatureBottomSheetData
import unnamed.NewFeaturesBottomSheetData
import unnamed.NewFeaturesProvider
import unnamed.NotificationRepository
import unnamed.PopupManager
import unnamed.PreferenceKey
import unnamed.ReminderScheduler
import unnamed.RemoteFeatureTogglesProvider
import unnamed.SensitiveData
import unnamed.SensitiveDataRules
import unnamed.StateValue
import unnamed.TaskNavigationEvent
import unnamed.TrackerRepository
import unnamed.UpdateGoalCompletion
import unnamed.UserDataStorage
import unnamed.UserPreferences
import unnamed.HealthSource
import unnamed.WeekUtils
import unnamed.WhatsNewAnalytics
import unnamed.WhatsNewTracker
import unnamed.linkOf
import unnamed.dateFromMillis
import unnamed.findBySeriesId
import unnamed.formatDate
import unnamed.getBanner
import unnamed.getHealthSource
import unnamed.hasFlag
import unnamed.measurementType
import unnamed.preferences
import unnamed.resolve
import unnamed.titleRes
import unnamed.toMillis
import unnamed.track
import unnamed.toError
import unnamed.toLoaded
import unnamed.toLoading

/**
 * Every job it starts runs in viewModelScope. Most run on mainDispatcher; only the delayed
 * goal-progress updates run on goalDispatcher.
 */
class HomeViewModel(
    private val mainDispatcher: CoroutineDispatcher,
    private val goalDispatcher: CoroutineDispatcher,
    internal val errorReporter: ErrorReporter,
    featuresConfigCache: FeaturesConfigCache,
    private val goalsRepository: HomeBanners,
    internal val measurementCatalog: MeasurementCatalog,
    private val sensitiveDataRules: SensitiveDataRules,
    private val userDataStorage: UserDataStorage,
    calendarConfigProvider: CalendarConfigProvider,
    private val goalsUpdater: GoalsUpdater,
    internal val connectionManager: ConnectionManager,
    private val trackerRepository: TrackerRepository,
    private val calendarSharedRepository: CalendarSharedRepository,
    private val healthDataRepository: HealthDataRepository,
    private val goalProgressRepository: GoalProgressRepository,
    private val goalCompletionRepository: GoalCompletionRepository,
    private val stringResolver: Context,
    private val dateHelper: DateHelper,
    internal val analyticsLogger: HomeAnalytics,
    private val badgeCountSource: BadgeCountSource,
    private val explainerStore: ExplainerStore,
    internal val featureFlags: FeatureFlags,
    private val userPreferences: UserPreferences,
    private val goalDayLoader: GoalDayLoader,
    private val goalDayConverter: GoalDayConverter,
    private val dayMeasurementsRepository: DayMeasurementsRepository,
    private val mealLogNavigator: MealLogNavigator,
    private val whatsNewTracker: WhatsNewTracker,
    private val featureToggles: WhatsNewAnalytics,
    private val homeLogTracker: HomeLogTracker,
    internal val navigationRouter: PopupManager,
    newFeaturesProvider: NewFeaturesProvider,
    private val remoteFeatureTogglesProvider: RemoteFeatureTogglesProvider,
    private val notificationRepository: NotificationRepository,
    private val reminderScheduler: ReminderScheduler,
) : BaseViewModel<HomeViewState>(errorReporter) {
    // The latest single-day reload started by refreshData; fetchBottomSheetData waits for it, so
    // the pop-up sees that day's fresh logs.
    private var dataJob: Job? = null
    // Attached only to today's entry in emitNewData; every other day gets null.
    private var dailyTip: DailyTip? = null
    private var goalsRepositoryState: GoalsRepositoryState.Content? = null
    // The running pop-up fetch. A new fetchBottomSheetData call cancels it, so only the latest
    // request can put up a sheet.
    private var fetchJob: Job? = null
    private var badgeJob: Job? = null
    // Polls while a meal log of the selected day still has its analysis loading. emitNewData
    // starts it when needed and cancels it once no such log remains.
    private var mealAnalysisJob: Job? = null
    // Events are offered with tryEmit, which a shared flow without a buffer refuses while the
    // screen collects: each keeps room for one event on its way to the collector.
    val navigationEvents = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 1)
    val uiEvents = MutableSharedFlow<HomeEvent>(extraBufferCapacity = 1)
    // Starts at today. emitNewData centres its window on it, updateGoalProgress keys pending
    // values by it, and navigateToMeasurement turns it into the log entry's timestamp.
    internal var selectedDate: LocalDate = dateHelper.today()
    // Stays true until loadHomeData first succeeds; until then refreshData(showLoading) returns at
    // once.
    private var isFirstLoad = true
    // The goal whose progress the screen's dialog asks for (ShowGenericMultiGoalsDialog), sent by dismiss.
    private var multiGoal: GenericMultiGoalData? = null

    // Cache of loaded days, keyed by date. Loads merge in with putAll, so a reload replaces that
    // date's entry and keeps the other dates. Whether it is empty decides if date selection works.
    internal val daysData = HashMap<LocalDate, DayMeals>()
    // Progress values picked on screen but not yet replaced by a reload, one per goal and date. A
    // new value for the same key cancels the older job, and loadHomeData drops entries whose job
    // has finished.
    private val pendingGoalProgress = LinkedHashMap<PendingGoalProgressKey, PendingGoalProgress>()

    init {
        // Read once, just below, when the calendar's initial data is built.
        val calendarConfig by lazy { calendarConfigProvider.provide() }
        // The first state has no days, no banners, a zero badge and the loading state. The app bar
        // title comes from the selected date, which is today at this point.
        state = MutableStateFlow(
            StateValue(
                HomeViewState(
                    firstName = featuresConfigCache.getUserId().orEmpty(),
                    profileImageVersion = userDataStorage.userImageKey,
                    imageUrl = featuresConfigCache.formatUserPath(),
                    appBarBadge = 0,
                    banners = emptyList(),
                    calendarData = CalendarData(calendarConfig, selectedDate, emptyMap()),
                    isOnline = true,
                    daysData = emptyList(),
                    expandableAppBarData = HomeViewState.ExpandableAppBarData(
                        title = formatDateLabel(selectedDate),
                        expanded = false,
                    ),
                    homeBottomSheet = null,
                ),
                LoadingState(),
            ),
        )
        // Each startup task gets its own coroutine, so the banner load, the health sync and the
        // connection observer don't wait on one another.
        viewModelScope.launch(mainDispatcher) {
            loadBanners()
        }
        fetchBadgeNumber()
        fetchInitialDays()
        // Health data is synced only when the stored health source is something other than None.
        if (userPreferences.getHealthSource() != HealthSource.None.value) {
            viewModelScope.launch(mainDispatcher) {
                syncHealthData()
            }
        }
        viewModelScope.launch(mainDispatcher) {
            observeConnection()
        }
    }

    // The home's pop-up (PopupManager's choice), once the days whose logs it counts are loaded.
    fun fetchBottomSheetData(forceRefresh: Boolean) {
        // Only the latest call may show a sheet.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(mainDispatcher) {
            state.first { it.data.daysData.isNotEmpty() }
            // A refresh on the way (back on home) first brings the selected day's logs.
            dataJob?.join()
            // Runs inside this coroutine, so a later call that cancels fetchJob reaches it too.
            FetchBottomSheetDataCoroutine(this@HomeViewModel, forceRefresh).invokeSuspend()
        }
    }

    // Reloads the banners, e.g. when the main screen signals a refresh.
    fun refreshBannerList() {
        viewModelScope.launch(mainDispatcher) {
            fetchBanners()
        }
    }

    // Connection changes are handled by ObserveConnectionCoroutine, which init starts once.
    private suspend fun observeConnection() {
        ObserveConnectionCoroutine(this).invokeSuspend()
    }

    // The startup banner load; refreshBannerList reloads through the same fetchBanners.
    private suspend fun loadBanners() {
        fetchBanners()
    }

    // Started from init and refreshData, and only when a health source is set.
    private suspend fun syncHealthData() {
        dayMeasurementsRepository.sync()
    }

    // Launched only as mealAnalysisJob from emitNewData, so cancelling that job stops this call.
    private suspend fun pollPendingMealAnalysis() {
        mealLogNavigator.awaitPendingAnalysis(this)
    }

    // Launched anew on every loadHomeData call in its own coroutine, so the load itself doesn't
    // wait for it.
    private suspend fun monitorDayGoalProgress() {
        goalProgressRepository.awaitPendingUpdates()
    }

    // Does nothing until a load has filled daysData, because checkDaysAndFetchIfNeeded fails with
    // an error on an empty cache. selectedDate changes before the fetch and the redraw because
    // both read it. The old date is passed on, so a forced change can reload it as well.
    fun selectDate(newDate: LocalDate, force: Boolean = false, scrollToDate: Boolean = false) {
        if (daysData.keys.isNotEmpty()) {
            val previousDate = selectedDate
            selectedDate = newDate
            checkDaysAndFetchIfNeeded(previousDate, true, force)
            onDateSelected(newDate)
            if (scrollToDate) {
                uiEvents.tryEmit(HomeEvent.ViewPagerScrollToTop)
            }
        }
    }

    // Stores the reminder as shown under a key made of a date and a fixed postfix. The date is the
    // profile's analysisDataUntil, else its programStartDate, in full-date format. With neither
    // date set, nothing is stored.
    private fun markCallBookingReminderShown() {
        val date = goalDayLoader.getUserProfile()?.analysisDataUntil
            ?: goalDayLoader.getUserProfile()?.programStartDate
        if (date != null) {
            val formattedDate = dateHelper.formatDate(
                date = date,
                parser = DateFormat2.FullDate,
            )
            userDataStorage.preferences.putBoolean(
                formattedDate + PreferenceKey.INITIAL_CALL_BOOKING_REMINDER_SHOWN_POSTFIX.key,
                true,
            )
        }
    }

    // Carries out the action that a sensitive-data sheet held back, once that sheet is dismissed
    // or acted on.
    private fun handleAction(action: SensitiveData.SensitiveDataAction) {
        when (action) {
            is SensitiveData.SensitiveDataAction.AddLog -> {
                // A log can't be added for a date whose timestamp from dateHelper lies after the
                // current time; a toast is shown instead.
                val isFutureDate = dateHelper.epochMillisRelativeToToday(date = selectedDate) >
                    System.currentTimeMillis()
                if (isFutureDate) {
                    uiEvents.tryEmit(HomeEvent.ShowToastForFutureTodos)
                } else {
                    // goalCard is null here, so a Custom type leads nowhere from this path.
                    navigateToMeasurement(
                        type = action.measurementType,
                        goalCard = null,
                    )
                }
            }

            is SensitiveData.SensitiveDataAction.OpenGraph -> {
                navigateToHomeItem(action.seriesId)
            }
        }
    }

    // Jumps back to today and reloads the whole initial window with the loading state shown.
    // Cached days stay in daysData and are overwritten as the new load arrives.
    fun resetToToday() {
        selectedDate = dateHelper.today()
        state.value = state.value.toLoading()
        fetchBadgeNumber()
        fetchInitialDays()
    }

    fun refreshData(showLoading: Boolean) {
        // Ignored until a load has succeeded once.
        if (isFirstLoad) return
        // The loading state is only shown when the refresh is not a silent one
        if (!showLoading) {
            state.value = state.value.toLoading()
        }
        fetchBadgeNumber()
        // Kept in dataJob so fetchBottomSheetData can wait for this reload.
        dataJob = fetchSingleDay(date = selectedDate)
        if (userPreferences.getHealthSource() != HealthSource.None.value) {
            viewModelScope.launch(mainDispatcher) {
                syncHealthData()
            }
        }
    }

    // Pull-to-refresh: the selected day, with the loading state shown, and the banners.
    fun refresh() {
        refreshData(false)
        refreshBannerList()
    }

    // The home screen's day change: the days around the selected date, once days are loaded.
    fun refreshData(date: LocalDate, showLoading: Boolean, force: Boolean) {
        // Guarded like selectDate, because checkDaysAndFetchIfNeeded needs a filled cache.
        if (daysData.isNotEmpty()) checkDaysAndFetchIfNeeded(date, showLoading, force)
    }

    fun setSelectedDate(newSelected: LocalDate) {
        // Picking the date already selected does nothing. Any other date is selected with no
        // forced reload and no scroll.
        if (newSelected != selectedDate) selectDate(newSelected)
    }

    // The progress picked in the screen's dialog for the goal it asked about.
    fun dismiss(progress: Int) {
        // With no goal asked about, nothing is sent. The stored goal is cleared after use, so a
        // second dismiss sends nothing.
        multiGoal?.let { updateGoalProgress(progress, it.scheduleId) }
        multiGoal = null
    }

    // A banner's action opens what its metadata names.
    fun onBannerClicked(banner: BannerItem) {
        // Each banner type maps to one navigation event. An empty banner returns here, before any
        // tracking or navigation.
        val event = when (banner) {
            is BannerItem.BookAppointment -> NavigationEvent.OpenAppointmentBooking(banner.schedulerUrl)
            is BannerItem.Survey -> NavigationEvent.OpenExternalLink(banner.surveyUrl)
            is BannerItem.VideoCall -> NavigationEvent.OpenExternalLink(banner.meetingGuestRoomUrl)
            is BannerItem.DoctorReport -> NavigationEvent.NavigateToDoctorReport
            is BannerItem.RePrescribed, is BannerItem.EndOfProgram -> NavigationEvent.NavigateToEndOfProgrammeNextSteps
            BannerItem.ConnectHealthTracker -> NavigationEvent.NavigateToGoogleFit
            BannerItem.RemindUserToSendMessage -> NavigationEvent.NavigateToChats
            is BannerItem.EmptyBanner -> return
        }
        analyticsLogger.tracker.track("Banner Tapped", mapOf("banner" to banner.trackingName))
        navigationEvents.tryEmit(event)
    }

    // A closed banner leaves the home's list.
    fun onBannerClosed(banner: BannerItem) {
        // Only the state's list changes. List minus drops the first banner that equals the closed
        // one.
        updateState { it.copy(data = it.data.copy(banners = it.data.banners - banner)) }
    }

    fun onBannerShown(banner: BannerItem) {
        // Tracked under the banner's trackingName, just as taps are.
        analyticsLogger.tracker.track("Banner Shown", mapOf("banner" to banner.trackingName))
    }

    fun onMealLoggingOverviewInfoClicked() {
        navigationEvents.tryEmit(NavigationEvent.NavigateToMealLoggingOverviewInfoScreen)
    }

    fun onNutritionInsightsCardClicked() {
        navigationEvents.tryEmit(NavigationEvent.NavigateToDailyNutritionInsightsScreen)
    }

    fun toggleDayExpanded() {
        this.state.value = this.state.value.let { state ->
            val newValue = state.value.copy(expandableAppBarData = state.value.expandableAppBarData.copy(expanded = !state.value.expandableAppBarData.expanded))
            state.copy(value = newValue)
        }
    }

    // Shows a goal's new progress at once, sends it after a 700 ms pause, then reloads the day.
    // The key uses the date selected at the moment of the call.
    fun updateGoalProgress(progress: Int, scheduledGoalId: Long) {
        val key = PendingGoalProgressKey(
            scheduledGoalId = scheduledGoalId,
            date = selectedDate,
        )
        val selectedDay = state.value.value.daysData
            .firstOrNull { it.date == selectedDate }
        // The selected day must be in the state's day list; otherwise the change is dropped
        // without any report.
        if (selectedDay == null) {
            return
        }
        val existing = pendingGoalProgress[key]
        // A newer value for the same goal and date replaces the older one, and cancelling the
        // older one during its delay means it is never sent. Example: tapping 1 and then 2 within
        // 700 ms sends only 2.
        if (existing != null) {
            existing.job.cancel()
        }
        pendingGoalProgress.remove(key)
        // emitNewData schedules a redraw that overlays the value from the map entry added below,
        // so the card changes before the server call.
        val job = viewModelScope.launch(goalDispatcher) {
            emitNewData()
            // The window during which a newer value can still cancel this one.
            delay(700)
            // A failed server update is reported and its pending value dropped. The reload below
            // still runs and shows whatever the server returns.
            runCatching {
                goalCompletionRepository.updateGoalCompletion(
                    scheduledGoalId,
                    UpdateGoalCompletion(
                        completionDate = key.date,
                        completion = progress,
                    ),
                )
            }.onFailure { error ->
                if (error !is CancellationException) {
                    pendingGoalProgress.remove(key)
                    errorReporter.report(Error("Couldn't update goal completion", error))
                }
            }
            // Reloads whichever date is selected now, which can differ from key.date if the user
            // has moved to another day.
            val currentDate = selectedDate
            loadHomeData(
                startDate = currentDate,
                endDate = currentDate,
            )
        }
        pendingGoalProgress[key] = PendingGoalProgress(
            progress = progress,
            job = job,
        )
    }

    // Loads a date range from goalsUpdater, merges it into daysData and redraws. A failure leaves
    // the cache as it is. With nothing cached the state turns to error; otherwise it turns to
    // loaded, so the existing days stay visible.
    private suspend fun loadHomeData(startDate: LocalDate, endDate: LocalDate) {
        viewModelScope.launch(mainDispatcher) { monitorDayGoalProgress() }
        val result = runCatching {
            goalsUpdater.loadDays(startDate, endDate)
        }
        result.onSuccess { data ->
            daysData.putAll(data)
            emitNewData()
            // From here on refreshData(showLoading) is allowed to run.
            isFirstLoad = false
        }
        result.onFailure { error ->
            if (daysData.isEmpty()) {
                updateState { it.toError() }
            } else {
                updateState { it.toLoaded() }
            }
            errorReporter.report(
                Error(
                    "Couldn't load home screen data",
                    error,
                ),
            )
        }
        // Drops pending values whose job has finished, since a reload has replaced them. When
        // called from an updateGoalProgress job, that job is still running at this point, so its
        // own entry stays until a later load.
        pendingGoalProgress.filterValues { it.job.isCompleted }
            .keys
            .forEach { key ->
                pendingGoalProgress.remove(key)
            }
    }

    // Turns a measurement type into the matching log screen, timestamped for the selected date,
    // and emits it as NavigateToLog. Custom types open no screen; they change the goal's progress
    // here instead.
    fun navigateToMeasurement(type: MeasurementType, goalCard: GoalCard?) {
        val epochMillis = dateHelper.epochMillisRelativeToToday(date = selectedDate)
        var event: TaskNavigationEvent? = null
        when (type) {
            MeasurementType.Meal -> {
                event = TaskNavigationEvent.NavigateToLogMeal(
                    loggingRoute = MealLogEntryRoute.HomeGoal,
                    timeOfTaskEntry = epochMillis,
                )
            }

            MeasurementType.Steps -> {
                event = TaskNavigationEvent.NavigateToLogSteps(
                    timeOfTaskEntry = epochMillis,
                )
            }

            MeasurementType.Activity -> {
                event = TaskNavigationEvent.NavigateToLogActivity(
                    actionMetadata = ActivityType.Walking.subtypeId,
                    timeOfTaskEntry = epochMillis,
                )
            }

            MeasurementType.Drink -> {
                event = TaskNavigationEvent.NavigateToLogFluids(
                    timeOfTaskEntry = epochMillis,
                )
            }

            MeasurementType.BloodPressure -> {
                event = TaskNavigationEvent.NavigateToBloodPressure(
                    timeOfTaskEntry = epochMillis,
                )
            }

            MeasurementType.Weight -> {
                event = TaskNavigationEvent.NavigateToLogWeight(
                    timeOfTaskEntry = epochMillis,
                )
            }

            MeasurementType.BloodGlucose -> {
                event = TaskNavigationEvent.NavigateToBloodSugar(
                    timeOfTaskEntry = epochMillis,
                )
            }

            MeasurementType.Symptoms -> {
                event = TaskNavigationEvent.NavigateToLogSymptoms(
                    timeOfTaskEntry = epochMillis,
                )
            }

            MeasurementType.BowelMovements -> {
                event = TaskNavigationEvent.NavigateToBowelMovement(
                    timeOfTaskEntry = epochMillis,
                )
            }

            MeasurementType.WaistCircumference -> {
                event = TaskNavigationEvent.NavigateToLogWaist(
                    timeOfTaskEntry = epochMillis,
                )
            }

            MeasurementType.Mood -> {
                event = TaskNavigationEvent.NavigateToLogMood(
                    timeOfTaskEntry = epochMillis,
                )
            }

            MeasurementType.ConcomitantMedication -> {
                event = TaskNavigationEvent.NavigateToConcomitantMedication(
                    timeOfTaskEntry = epochMillis,
                )
            }

            MeasurementType.Wegovy -> {
                event = TaskNavigationEvent.NavigateToWegovy(
                    timeOfTaskEntry = epochMillis,
                )
            }

            // A Custom type needs a card; without one, nothing happens.
            MeasurementType.Custom -> {
                if (goalCard != null) {
                    // A goal with a target above 1 asks for a value in a dialog. The answer comes
                    // back through dismiss, which is why the data is kept in multiGoal.
                    if (goalCard.target > 1) {
                        val message = String.format(
                            stringResolver.resolve(
                                resId = R.string.what_is_the_progress_of,
                            ),
                            goalCard.title,
                        )
                        val genericMultiGoalData = GenericMultiGoalData(
                            currentProgress = goalCard.currentProgress,
                            target = goalCard.target,
                            scheduleId = goalCard.scheduledGoalId,
                            goalTitle = message,
                        )
                        multiGoal = genericMultiGoalData
                        uiEvents.tryEmit(
                            HomeEvent.ShowGenericMultiGoalsDialog(
                                genericMultiGoalData = genericMultiGoalData,
                            ),
                        )
                    } else {
                        val currentProgress = goalCard.currentProgress
                        // Single-step goals toggle between done and not done
                        updateGoalProgress(
                            progress = 1 - currentProgress,
                            scheduledGoalId = goalCard.scheduledGoalId,
                        )
                        // When a type 14 goal goes from 0 to done, goalsUpdater.run is started as
                        // well.
                        if (goalCard.type == 14 && currentProgress == 0) {
                            viewModelScope.launch(mainDispatcher) {
                                goalsUpdater.run()
                            }
                        }
                    }
                }
            }

            else -> {
                // A type with no screen here is reported and emits no event.
                errorReporter.report(
                    IllegalArgumentException("Missing navigation for measurement: $type"),
                )
            }
        }
        // Custom types and unmapped types leave event null.
        if (event != null) {
            navigationEvents.tryEmit(
                NavigationEvent.NavigateToLog(
                    logType = event,
                ),
            )
        }
    }

    // Rebuilds the state's day list from daysData on mainDispatcher, in date order, keeping only
    // days within seven days on either side of selectedDate. With the 10th selected, that is the
    // 3rd to the 17th. Afterwards it starts or stops meal-analysis polling for the selected day.
    private fun emitNewData() {
        viewModelScope.launch(mainDispatcher) {
            val dayItems = daysData.toSortedMap()
                .filter { (date, _) -> abs(ChronoUnit.DAYS.between(date, selectedDate)) <= 7L }
                .map { (day, dayMeals) ->
                    val goalCards = dayMeals.activeGoals
                        .filter { goal -> goal.dayProgress?.firstOrNull { it.date == day } != null }
                        .map { goal ->
                            val dayProgress = goal.dayProgress
                            val target = goal.target
                            // The share of the target reached that day: progressOf over the target
                            // value, so 3 of 4 gives 0.75. Cards are made only for goals that have
                            // a progress entry for this day.
                            val progress = (HealthDataRepository.progressOf(dayProgress, day) / target.value).toFloat()
                            val endDate = goal.endDate
                            // Shown only on today's card, for goals with an end date: the days
                            // from today to that date. Today the 10th and an end on the 24th gives
                            // 14.
                            val daysToGo = if (endDate != null && day == healthDataRepository.dateHelper.today()) {
                                String.format(
                                    healthDataRepository.context.getString(R.string.goal_setting_home_days_to_go),
                                    ChronoUnit.DAYS.between(day, endDate).toString(),
                                )
                            } else {
                                null
                            }
                            val definition = goal.definition
                            // The day's measured value, or 0.0 when its entry has no measurement.
                            val currentValue = dayProgress
                                ?.firstOrNull { it.date == day }
                                ?.measurement
                                ?.value
                                ?: 0.0
                            val valueFormatter = healthDataRepository.valueFormatter
                            GoalCard(
                                definition.iconUrl,
                                progress,
                                daysToGo,
                                definition.title,
                                valueFormatter.format(currentValue),
                                HealthDataRepository.progressOf(dayProgress, day).toInt(),
                                target.value.toInt(),
                                "/ " + valueFormatter.format(target.value) + " " + definition.unit,
                                definition.type,
                                definition.measurementType.toString(),
                                goal.id,
                            )
                        }
                        .map { goal ->
                            val pending = pendingGoalProgress[PendingGoalProgressKey(goal.scheduledGoalId, day)]
                            // A goal with no pending value keeps its loaded figures.
                            if (pending == null) {
                                return@map goal
                            }
                            // A pending value overrides the loaded one until a reload. Example: 2
                            // pending on a target of 4 shows 0.5 and 2.
                            goal.copy(
                                progress = pending.progress.toFloat() / goal.target,
                                progressToShow = pending.progress.toString(),
                                currentProgress = pending.progress,
                            )
                        }
                    val programStartDate = goalDayLoader.getUserProfile()?.programStartDate
                    val explainerStorage = explainerStore.userDataStorage
                    // Shown only until the daily goal explainer is marked reviewed. The result
                    // depends on today and the stored preferences, not on the day being built.
                    val showExplainer = if (!explainerStorage.preferences.getBoolean(PreferenceKey.DAILY_GOAL_EXPLAINER_REVIEWED.key, false)) {
                        val explainerDateHelper = explainerStore.dateHelper
                        val today = explainerDateHelper.today()
                        val storedStartMillis = explainerStorage.preferences.getLong(
                            0L,
                            PreferenceKey.ACTIVE_GOALS_EXPLAINER_START_DATE.key,
                        )
                        // The explainer period starts 12 days after the program start, or today
                        val startDate = if (storedStartMillis != 0L) {
                            explainerDateHelper.dateFromMillis(storedStartMillis)
                        } else {
                            // The start is stored on first use, so later redraws reuse it instead
                            // of moving it. Example: a program start on the 1st gives the 13th if
                            // that is still ahead, else today.
                            val firstStartDate = programStartDate?.plusDays(12)?.takeIf { it.isAfter(today) } ?: today
                            explainerStorage.preferences.putLong(
                                explainerDateHelper.toMillis(firstStartDate),
                                PreferenceKey.ACTIVE_GOALS_EXPLAINER_START_DATE.key,
                            )
                            firstStartDate
                        }
                        // True from the start date through the six days after it. A start on the
                        // 13th shows the explainer from the 13th to the 19th.
                        today.isAfter(startDate) && today.isBefore(startDate.plusDays(7)) || today.isEqual(startDate)
                    } else {
                        false
                    }
                    // Planned goals and the daily tip belong only to today's entry.
                    val plannedGoalsCount = if (isToday(date = day)) {
                        dayMeals.plannedGoals.size
                    } else {
                        0
                    }
                    val tip = if (isToday(date = day)) {
                        dailyTip
                    } else {
                        null
                    }
                    // Today and later days, and only when the remote flag is on.
                    val showGoalDiscoverability = day.isAfter(dateHelper.today().minusDays(1)) &&
                        remoteFeatureTogglesProvider.isEnabled(FeatureFlag.GoalDiscoverability)
                    val logItems = trackerRepository.mapLogs(dayMeals.logs)
                    // Today and earlier days.
                    val isNotInFuture = day.isBefore(dateHelper.today().plusDays(1))
                    val completion = if (goalCards.isNotEmpty()) {
                        // The share of cards whose progress reached 1. Two done of three gives
                        // about 0.67; no cards gives 0.
                        goalCards.count { it.progress >= 1.0f }.toFloat() / goalCards.size
                    } else {
                        0.0f
                    }
                    val nutrition = goalDayConverter.convert(day, dayMeals.logs)
                    val showPlannedGoals = isToday(date = day) && dayMeals.plannedGoals.isNotEmpty()
                    val showDayPresent = isToday(date = day) && dayMeals.dayPresent
                    val showEditGoalHint = if (remoteFeatureTogglesProvider.isEnabled(FeatureFlag.GoalDiscoverability)) {
                        // Shown only on today, while the hint isn't marked shown, and once today
                        // is more than seven days past the program start. A start on the 1st shows
                        // it from the 9th; without a start date it stays off.
                        if (!userDataStorage.preferences.getBoolean(PreferenceKey.EDIT_GOAL_HINT_SHOWN.key, false)) {
                            dateHelper.isToday(day) &&
                                (programStartDate?.let { dateHelper.today().isAfter(it.plusDays(7)) } ?: false)
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    val showGoalCompletionBling = remoteFeatureTogglesProvider.isEnabled(FeatureFlag.GoalCompletionBling)
                    // Arguments are positional, so their order must follow SingleDayData's
                    // constructor. One flag is passed as the inverse of showExplainer.
                    HomeViewState.SingleDayData(
                        day,
                        isNotInFuture,
                        showGoalDiscoverability,
                        tip,
                        logItems,
                        showExplainer,
                        goalCards,
                        plannedGoalsCount,
                        completion,
                        nutrition,
                        showPlannedGoals,
                        !showExplainer,
                        showDayPresent,
                        showEditGoalHint,
                        showGoalCompletionBling,
                    )
                }
            // Setting the list also ends the loading state.
            updateState { state ->
                state.copy(value = state.value.copy(daysData = dayItems)).toLoaded()
            }
            // Only the selected day's meal logs decide whether polling runs.
            val mealLogs = daysData[selectedDate]
                ?.logs
                ?.filterIsInstance<MealLog>()
                .orEmpty()
            val hasPendingAnalysis = mealLogs.any(MealLog::aiAnalysisLoading)
            val isPollingActive = mealAnalysisJob?.isActive == true
            // With no log awaiting analysis, the poller stops. With one awaiting, a poller starts
            // unless one is already active, so repeated redraws don't stack pollers.
            if (!hasPendingAnalysis) {
                mealAnalysisJob?.cancel()
            } else if (!isPollingActive) {
                mealAnalysisJob = viewModelScope.launch(mainDispatcher) {
                    pollPendingMealAnalysis()
                }
            }
        }
    }

    // Loads data around the newly selected date. While that date is no more than seven days past
    // the earliest cached day, a range is loaded; further ahead, only single days are. It fails
    // with an error when nothing is cached, which is why callers check daysData first.
    private fun checkDaysAndFetchIfNeeded(date: LocalDate, showLoading: Boolean, force: Boolean) {
        val existingStart = daysData.keys.minOrNull()
            ?: error("Days have not been initialised")
        // The range is based on the current selectedDate; date only names an extra day to reload.
        val endDate = WeekUtils.nextSunday(selectedDate)
        val fetchStart = WeekUtils.previousMonday(
            endDate.minusWeeks(2),
        )
        viewModelScope.launch(mainDispatcher) {
            if (existingStart.until(selectedDate, ChronoUnit.DAYS) <= 7L) {
                loadHomeData(
                    startDate = fetchStart,
                    endDate = if (!showLoading) {
                        endDate
                    } else {
                        existingStart
                    },
                )
            } else {
                // A forced change also reloads the other date, such as the previously selected one
                // passed by selectDate.
                if (force && date != selectedDate) {
                    fetchSingleDay(date = date)
                }
                fetchSingleDay(date = selectedDate)
            }
        }
    }

    private fun fetchBadgeNumber() {
        // Each call replaces the previous collector (refresh runs on every return to home), which
        // keeps running for as long as the flow emits. The count reaches the state as the app bar's badge.
        badgeJob?.cancel()
        badgeJob = viewModelScope.launch(mainDispatcher) {
            // Writes the count straight into the state's value and leaves its loading state
            // untouched.
            badgeCountSource.fetch().collect { count ->
                state.value = state.value.copy(
                    value = state.value.value.copy(appBarBadge = count),
                )
            }
        }
    }

    private fun fetchInitialDays() {
        // The first load runs from the Monday given for three weeks before the selected date up to
        // one week past the Sunday after it.
        val endDate = WeekUtils.nextSunday(selectedDate).plusWeeks(1)
        val fetchStart = WeekUtils.previousMonday(
            selectedDate.minusWeeks(3),
        )
        viewModelScope.launch(mainDispatcher) {
            loadHomeData(
                startDate = fetchStart,
                endDate = endDate,
            )
        }
    }

    // Loads one day. The returned Job lets refreshData keep it in dataJob.
    internal fun fetchSingleDay(date: LocalDate): Job =
        viewModelScope.launch(mainDispatcher) {
            loadHomeData(
                startDate = date,
                endDate = date,
            )
        }

    // The app bar label: the today or yesterday string, else a weekday and month format.
    private fun formatDateLabel(date: LocalDate): String {
        return when {
            dateHelper.isToday(date) -> {
                stringResolver.resolve(
                    resId = R.string.today,
                )
            }

            dateHelper.isYesterday(date) -> {
                stringResolver.resolve(
                    resId = R.string.yesterday,
                )
            }

            else -> {
                dateHelper.formatDate(
                    date = date,
                    parser = DateFormat2.WeekDayAndMonthDate,
                )
            }
        }
    }

    // Shows a one-time warning sheet before a sensitive series is opened. It returns false when
    // the series has no warning rule or its flag is already set. It returns true after putting up
    // the sheet, whose dismiss or action later runs the held action through handleAction.
    fun showSensitiveDataHint(type: Int, action: SensitiveData.SensitiveDataAction): Boolean {
        val measurementSeries = MeasurementSeries.findBySeriesId(type)
        val sensitiveDataBanners = sensitiveDataRules.getBanner(measurementSeries) ?: return false
        val key = sensitiveDataBanners.key
        val shown = userDataStorage.hasFlag(key)
        if (shown) {
            return false
        }
        val warningData = AlertDialogData(
            isDismissible = false,
            iconResId = sensitiveDataBanners.titleRes,
            titleResId = R.string.sensitive_data_alert_title,
            descriptionResId = R.string.sensitive_data_alert_message,
            actionTextResId = R.string.sensitive_data_alert_action,
        )
        state.value = state.value.copy(
            value = state.value.value.copy(homeBottomSheet = SensitiveData(warningData, action)),
        )
        val properties = mapOf(
            "measurement_type" to sensitiveDataBanners.measurementType.type,
        )
        analyticsLogger.tracker.track(
            "Display sensitive health data hint",
            properties,
        )
        // The flag is set right away, so the sheet appears once per key even if it is dismissed.
        userDataStorage.setFlag(key)
        return true
    }

    private fun isToday(date: LocalDate) = date == dateHelper.today()

    // Opens a series' history: the new weight chart or diet trends when their remote flag is on
    // and the series matches, otherwise the generic graph. The first matching branch wins.
    fun navigateToHomeItem(type: Int) {
        val measurementSeries = MeasurementSeries.findBySeriesId(type)
        val event = when {
            remoteFeatureTogglesProvider.isEnabled(FeatureFlag.NewWeightChart) && measurementSeries == MeasurementSeries.WEIGHT -> {
                NavigationEvent.NavigateToNewMeasurementChart(
                    seriesId = type,
                )
            }

            remoteFeatureTogglesProvider.isEnabled(FeatureFlag.DietTrends) && measurementSeries == MeasurementSeries.MEAL_LOG -> {
                homeLogTracker.log("home logs")
                NavigationEvent.NavigateToDietTrends
            }

            else -> {
                NavigationEvent.NavigateToGraph(
                    seriesId = type,
                )
            }
        }
        navigationEvents.tryEmit(event)
    }

    // Clears the sheet before handling it. A dismissed sensitive-data sheet still runs its held
    // action, just as pressing its button does.
    fun onSheetDismissed(sheetData: BottomSheetDataBase) {
        state.value = state.value.copy(
            value = state.value.value.copy(homeBottomSheet = null),
        )
        when (sheetData) {
            is NewFeatureBottomSheetData -> {
                // Tracked with a one-item features list under the major definition.
                val newFeature = sheetData.newFeature
                featureToggles.tracker.track(
                    "Whats New Sheet Dismiss",
                    mapOf(
                        "featureDefinition" to "major",
                        "features" to listOf(newFeature),
                    ),
                )
            }

            is NewFeaturesBottomSheetData -> {
                featureToggles.trackDismissed(sheetData.newFeatures)
            }

            is AppointmentBanner -> {
                markCallBookingReminderShown()
            }

            is SensitiveData -> {
                handleAction(
                    action = sheetData.action,
                )
            }

            else -> Unit
        }
    }

    fun onBottomSheetAction(bottomSheetData: BottomSheetDataBase) {
        // Clears the sheet first, then runs the step for its type.
        state.value = state.value.copy(
            value = state.value.value.copy(homeBottomSheet = null),
        )
        when (bottomSheetData) {
            is InsecureDeviceWarningBottomSheetData -> {
                userDataStorage.setInsecureWarningShown()
            }

            is AppRatingBottomSheetData -> {
                navigationEvents.tryEmit(NavigationEvent.NavigateToSettings)
            }

            is InAppMessageBottomSheetData -> {
                val inAppMessage = bottomSheetData.inAppMessage
                // A link is opened only when linkOf returns one.
                inAppMessage.linkOf()?.let { link ->
                    navigationEvents.tryEmit(NavigationEvent.OpenExternalLink(url = link))
                }
                // The tracked type follows the link's variant; the link itself is added only when
                // present.
                val type = when (inAppMessage.link) {
                    is LinkText.Deeplink -> "DEEP_LINK"
                    is LinkText.Link -> "LINK"
                    is LinkText.Close -> "CLOSE"
                }
                val properties = mutableMapOf(
                    "type" to type,
                )
                inAppMessage.linkOf()?.let { link ->
                    properties["link"] = link
                }
                analyticsLogger.tracker.track(
                    "In App Message Action Triggered",
                    properties,
                )
            }

            is AppointmentBanner -> {
                analyticsLogger.tracker.track("Book Appointment Reminder Booked")
                // Booking needs a BookAppointment banner with a scheduler URL. If either is
                // missing, the method returns after tracking, and the reminder isn't marked shown.
                val appointmentBannerItem =
                    state.value.value.banners.firstOrNull { it is BannerItem.BookAppointment } as BannerItem.BookAppointment?
                        ?: return
                val url = appointmentBannerItem.schedulerUrl ?: return
                navigationEvents.tryEmit(
                    NavigationEvent.OpenAppointmentBooking(
                        url = url,
                    ),
                )
                markCallBookingReminderShown()
            }

            is MealInsightsNonDismissibleSheetData -> {
                analyticsLogger.tracker.track("Tap on instant meal logging intro pop up cta")
            }

            is SensitiveData -> {
                handleAction(
                    action = bottomSheetData.action,
                )
            }

            else -> Unit
        }
    }

    // Redraws the window for the new date, shares it through calendarSharedRepository and retitles
    // the app bar. The title uses selectedDate, which selectDate sets to this date first.
    fun onDateSelected(date: LocalDate) {
        emitNewData()
        calendarSharedRepository.setSelectedDate(date)
        this.state.value = this.state.value.let { state ->
            val newValue = state.value.copy(expandableAppBarData = state.value.expandableAppBarData.copy(title = formatDateLabel(selectedDate)))
            state.copy(value = newValue)
        }
    }

    // A value shown ahead of the server, together with the job that sends it; the job is cancelled
    // when a newer value arrives.
    data class PendingGoalProgress(
        val progress: Int,
        val job: Job,
    )

    // The same goal on two dates gives two separate pending entries.
    data class PendingGoalProgressKey(
        val scheduledGoalId: Long,
        val date: LocalDate,
    )
}
