/*
 * Picks at most one popup to show for a day by walking the popup types in ascending priority and
 * returning the first non-null result of each type's check. Types with priority -1 are never
 * checked, and types after the winner are not evaluated at all. Many checks have side effects even
 * when they return a popup: they track analytics, dismiss the in-app message, and write shown
 * flags, dates or versions to preferences, so each call to selectPopup consumes the popup it
 * returns. The loader methods catch every Throwable, log it and return null, so a failing source
 * just passes control to the next type.
 */
package unnamed

import android.content.Context
import com.garvavia.diga.R
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.withContext

/**
 * Holds the sources each popup check reads from; appSettings is taken as a plain constructor
 * parameter and is not kept as a property.
 */
class PopupManager(
    val streakCalculator: MealStreakCalculator,
    val userDataStorage: UserDataStorage,
    val preconditionChecker: PreconditionChecker,
    val inAppMessageRepository: InAppMessageRepository,
    val whatsNewHandler: WhatsNewHandler,
    appSettings: AppSettings,
    val dayDataSource: DayDataSource,
    val bannerMapper: BannerMapper,
    val appointmentRepository: AppointmentRepository,
    val appUpdateStore: AppUpdateStore,
    val userProfileSource: DataFetcher,
    val analyticsTracker: AnalyticsTracker2,
    val dateProvider: DateTimeHelper,
    val appContextProvider: AnswerListener,
    val logger: Logger2,
) {
    /**
     * Uses only the first fetched message, and returns null when the list is empty or when
     * fetching, tracking or dismissing throws.
     */
    suspend fun loadInAppMessages(): InAppMessageBottomSheetData? {
        try {
            val message = inAppMessageRepository.fetchInAppMessages().firstOrNull()
            if (message != null) {
                analyticsTracker.analytics.track(
                    name = "In App Message Shown",
                    properties =
                        mapOf(
                            "id" to message.id,
                            "type" to message.type,
                        ),
                )
                // The message is dismissed before the sheet is shown. If this throws after
                // tracking, the catch returns null even though the shown event was already sent.
                inAppMessageRepository.dismissInAppMessage(message)
                return InAppMessageBottomSheetData(
                    inAppMessage = message,
                )
            }
        } catch (e: Throwable) {
            logError("Couldn't load in app messages", e, logger)
        }
        return null
    }

    /**
     * The day data only decides whether a reminder applies. The returned banner comes from
     * getBookingReminder, not from the mapped UI state.
     */
    suspend fun loadBanners(date: LocalDate): AppointmentBanner? {
        try {
            val bannerData = dayDataSource.getDays(date)

            val uiState = bannerData.map { bannerMapper.toUiState(it) }

            // This return exits loadBanners with null when no mapped item is a BookAppointment, so
            // the repository is not queried.
            val appointmentUiState =
                uiState.firstOrNull { it is BannerItem.BookAppointment }
                    ?: return null

            val appointmentBanner =
                withContext(appointmentRepository.dispatcher) {
                    appointmentRepository.getBookingReminder()
                }
            if (appointmentBanner != null) {
                analyticsTracker.analytics.track("Book Appointment Reminder Shown")
            }
            return appointmentBanner
        } catch (e: Throwable) {
            logError("Couldn't load banners", e, logger)
            return null
        }
    }

    /**
     * Returns the warning only for an insecure device whose warning is not yet stored as shown.
     * Nothing here records it as shown, so it keeps winning until that flag is set.
     */
    suspend fun checkInsecureDevice() = if (!preconditionChecker.isSecureDevice() && !userDataStorage.isInsecureWarningShown()) InsecureDeviceWarningBottomSheetData else null

    suspend fun selectPopup(
        date: LocalDate,
        dayInfo: HashMap<LocalDate, DayData>,
        popupLimitEnforced: Boolean,
    ): PopupResult? {
        // sortedBy is stable, so entries with equal priority keep their declaration order.
        for (key in PopupType.entries.filter { it.priority != -1 }.sortedBy { it.priority }) {
            val result =
                when (key) {
                    PopupType.InsecureDevice -> checkInsecureDevice()

                    PopupType.InAppMessage -> loadInAppMessages()

                    // Triggers the handler; never yields a popup result.
                    PopupType.WhatsNew -> {
                        whatsNewHandler.handle()
                        null
                    }

                    PopupType.MealLogInsights -> {
                        // Shown at most once: the flag is written before the sheet is returned, so
                        // later calls see it as true.
                        if (popupLimitEnforced) {
                            val hasBeenShown =
                                userDataStorage.storage.getBoolean(
                                    PreferenceKey.MEAL_INSIGHTS_POPUP_SHOWN.key,
                                    false,
                                )
                            if (!hasBeenShown) {
                                userDataStorage.storage.putBoolean(
                                    PreferenceKey.MEAL_INSIGHTS_POPUP_SHOWN.key,
                                    true,
                                )
                                MealInsightsNonDismissibleSheetData()
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }

                    PopupType.BookAppointmentReminder -> loadBanners(date)

                    PopupType.SoftUpdate -> loadSoftUpdateBanner()

                    PopupType.AppRating -> {
                        // A stored rating date of 0 means none is set. The first check sets it one
                        // week after now, so at that point the rating popup is withheld.
                        var triggeredRating =
                            userDataStorage.getAppRatingDate() ==
                                0L
                        if (triggeredRating) {
                            userDataStorage.setAppRatingDate(
                                dateProvider.now2().plusWeeks(1).toEpochSecond(),
                            )
                        }

                        // The stored value is read back after the possible write, so a freshly set
                        // date is used at once.
                        val ratingDate = Instant.ofEpochSecond(userDataStorage.getAppRatingDate())

                        // Compared against the system clock. For example, a date set at T plus one
                        // week keeps this true, and the popup null, until T plus one week has
                        // passed.
                        val isBeforePostpone = ratingDate.isAfter(Instant.now())

                        val ignore =
                            userDataStorage.storage.getBoolean(PreferenceKey.APP_RATING_FLOW_IGNORE.key, false)

                        // Neither branch moves the date again, so once it has passed, the popup is
                        // returned on every call unless APP_RATING_FLOW_IGNORE is true.
                        if (!ignore && !isBeforePostpone) {
                            val profile = userProfileSource.getCachedConfiguration()
                            // A missing profile or first name leaves an empty name in the
                            // subtitle.
                            val firstName = profile?.firstName ?: ""
                            AppRatingBottomSheetData(
                                AppRatingDialogConfig(
                                    isInitialDialog = true,
                                    positiveButtonText = R.string.yes,
                                    imageId = R.drawable.illustration_app_rating,
                                    title = R.string.rating_pop_up_title,
                                    subtitle =
                                        (appContextProvider.context as Context).getString(
                                            R.string.rating_pop_up_subtitle,
                                            firstName,
                                        ),
                                    negativeButtonText = R.string.no,
                                ),
                            )
                        } else {
                            null
                        }
                    }

                    PopupType.MealLogStreak -> {
                        // Unlike most popups, this one is only considered when popupLimitEnforced
                        // is set.
                        if (popupLimitEnforced) {
                            val clock = streakCalculator.clock
                            val streakStorage = streakCalculator.userDataStorage
                            val result =
                                if (clock.isToday(date)) {
                                    val lastShownDate =
                                        streakStorage.storage
                                            .getLong(0L, PreferenceKey.MEAL_STREAK_POPUP_DATE.key)
                                            .takeIf { it != 0L }
                                            ?.let { clock.toLocalDate(it) }
                                    // Zero in storage means it was never shown. The popup is only
                                    // built when date is today, a meal was logged today and it was
                                    // last shown on an earlier day.
                                    val mealLoggedToday = dayInfo[date]?.items.orEmpty().any { it is MealLogEntry }
                                    if (mealLoggedToday && (lastShownDate == null || lastShownDate.isBefore(date))) {
                                        // Keeps the seven days before date, since weekAgo is
                                        // exclusive: for date the 10th, weekAgo is the 2nd and
                                        // days 3 to 9 remain. Today is logged (checked above).
                                        val weekAgo = date.minusDays(8)
                                        // Days absent from dayInfo count as not logged, and date
                                        // is forced to true.
                                        val loggedDays =
                                            dayInfo
                                                .map { (day, data) -> day to data.items.any { it is MealLogEntry } }
                                                .toMap()
                                                .filter { it.key.isAfter(weekAgo) && it.key.isBefore(date) } + (date to true)
                                        // The user's week starts on the weekday of the profile
                                        // start date, or Monday if there is none.
                                        val weekStartDay =
                                            streakCalculator.profileSource.getCachedConfiguration()?.startDate?.dayOfWeek
                                                ?: DayOfWeek.MONDAY
                                        // Most recent day on or before today that starts the user's week
                                        val weekStart =
                                            generateSequence(date) { it.minusDays(1) }
                                                .first { it.dayOfWeek == weekStartDay }
                                        // Stores midnight of date before the popup is built, so a
                                        // second call on the same day finds lastShownDate equal to
                                        // date and yields null.
                                        streakStorage.storage.putLong(
                                            clock.toEpochMillisAtMidnight(date),
                                            PreferenceKey.MEAL_STREAK_POPUP_DATE.key,
                                        )
                                        // Counts consecutive logged days back from yesterday, up
                                        // to seven, then adds today, giving 1 to 8. Example: date
                                        // is the 10th, with the 9th and 8th logged and the 7th
                                        // not; takeWhile keeps 1 and 2, so the length is 3.
                                        var streakLength =
                                            (1..7).takeWhile { loggedDays[date.minusDays(it.toLong())] == true }.size + 1
                                        // Gives the 1-based position of date in the user's week.
                                        // Example: a Saturday start (6) and a Tuesday date (2)
                                        // give -4, then 3 after the wrap, then 4 (Sat, Sun, Mon,
                                        // Tue). The start day itself gives 0, which becomes 8.
                                        var daysIntoWeek = date.dayOfWeek.value - weekStart.dayOfWeek.value
                                        if (daysIntoWeek < 0) {
                                            daysIntoWeek += 7
                                        }
                                        daysIntoWeek = if (daysIntoWeek == 0) 8 else daysIntoWeek + 1
                                        // A full run is limited by the position in the current week
                                        if (streakLength == 8) {
                                            // Only a full 8-day run is cut to the week position.
                                            // On the week's first day it stays 8.
                                            streakLength = daysIntoWeek
                                        }
                                        // Requires a StreakLevel whose streak equals each possible
                                        // length from 1 to 8; first throws otherwise, and
                                        // selectPopup does not catch it.
                                        val streakLevel = StreakLevel.entries.first { it.streak == streakLength }
                                        // The week start is at most six days back, so every past
                                        // day of the week lies inside the loggedDays window. Days
                                        // after date are missing from it and show as not logged.
                                        val weekDays =
                                            (0..6).map { offset ->
                                                val day = weekStart.plusDays(offset.toLong())
                                                val dayOfWeek: DayOfWeek = day.dayOfWeek
                                                val label =
                                                    when (dayOfWeek) {
                                                        DayOfWeek.MONDAY -> R.string.day_abbreviation_monday
                                                        DayOfWeek.TUESDAY -> R.string.day_abbreviation_tuesday
                                                        DayOfWeek.WEDNESDAY -> R.string.day_abbreviation_wednesday
                                                        DayOfWeek.THURSDAY -> R.string.day_abbreviation_thursday
                                                        DayOfWeek.FRIDAY -> R.string.day_abbreviation_friday
                                                        DayOfWeek.SATURDAY -> R.string.day_abbreviation_saturday
                                                        DayOfWeek.SUNDAY -> R.string.day_abbreviation_sunday
                                                    }
                                                WeekDayItem(
                                                    label = label,
                                                    isLogged = loggedDays[day] ?: false,
                                                    isToday = clock.isToday(day),
                                                )
                                            }
                                        MealStreakData(streakLevel, weekDays)
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            // Tracks the chosen level's streak value, which for a full run is the
                            // capped week position.
                            result?.let {
                                analyticsTracker.analytics.track(
                                    "Open meal logging streak popup",
                                    mapOf("streak_length" to result.streak.streak),
                                )

                                MealStreakBottomSheetData(
                                    mealStreak = result,
                                )
                            }
                        } else {
                            null
                        }
                    }
                }

            // The first non-null result ends the loop, so lower-priority checks and their side
            // effects are skipped.
            if (result != null) return result
        }
        return null
    }

    /**
     * When an update is available, stores the recommended version (if any) before returning the
     * banner. It returns null when no update is available or when the check throws.
     */
    suspend fun loadSoftUpdateBanner(): SoftUpdateBanner? {
        try {
            if (appUpdateStore.isUpdateAvailable()) {
                appUpdateStore.recommendedVersion?.let {
                    appUpdateStore.userDataStorage.storage.putString(
                        PreferenceKey.PREVIOUS_RECOMMENDED_APP_UPDATE_VERSION.key,
                        it,
                    )
                }
                return SoftUpdateBanner
            }
        } catch (e: Throwable) {
            logError("Couldn't load banners", e, logger)
            return null
        }
        return null
    }
}
