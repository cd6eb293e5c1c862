package unnamed

import android.app.KeyguardManager
import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garvavia.diga.R
import com.garvavia.inAppMessages.model.response.InAppMessagesResponse
import java.time.LocalDate
import java.time.ZonedDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

// The home screen's pop-ups (PopupManager) under the names their callers use, and what they lack.

/** A sheet PopupManager chooses; each is one of the home's sheets. */
typealias PopupResult = BottomSheetDataBase

/**
 * The home's pop-ups, checked by PopupManager.selectPopup in ascending [priority] (-1: never). No file
 * gives their priorities: they are checked in the order selectPopup lists them.
 */
enum class PopupType(val priority: Int) {
    InsecureDevice(0),
    InAppMessage(1),
    WhatsNew(2),
    MealLogInsights(3),
    BookAppointmentReminder(4),
    SoftUpdate(5),
    AppRating(6),
    MealLogStreak(7),
}

/** A message the coach team sends into the app (InAppMessageMapper): its texts, picture and action. */
data class InAppMessage(
    val id: String,
    val messageType: String,
    val headline: String?,
    val message: String?,
    val imageUrl: String?,
    val linkText: LinkText,
) {
    val type: String get() = messageType
    val link: LinkText get() = linkText
}

/**
 * The in-app messages of the patient. No file names the paths: the stand-in serves them here, the
 * messages not yet dismissed and the dismissal of one.
 */
interface InAppMessagesApi {
    @GET("/rest/mobile-api/v5/in-app-messages")
    suspend fun getInAppMessages(): Response<InAppMessagesResponse>

    @POST("/rest/mobile-api/v5/in-app-messages/{id}/dismiss")
    suspend fun dismissInAppMessage(@Path("id") id: String): Response<Unit>
}

/** PopupManager's source of the in-app messages: the handler fetches, maps and dismisses them. */
typealias InAppMessageRepository = InAppMessagesHandler

typealias ErrorHandler = LogWriter

/** Reports a failure the caller goes on from, with what was being done. */
fun logError(message: String, error: Throwable, logger: LogWriter) = logger.logError(Error(message, error))

/** What's new: no file tells what its handling does beside the home's sheets, so it does nothing. */
fun WhatsNewTracker.handle() = Unit

typealias WhatsNewHandler = WhatsNewTracker

/** The home banners of a date (HomeBanners.loadDays) and their states (MeasurementCatalog.toUiState). */
typealias DayDataSource = HomeBanners

suspend fun HomeBanners.getDays(date: LocalDate) = loadDays(date)

typealias BannerMapper = MeasurementCatalog

/** The booking reminder, when it is due (callBookingReminder, on the repository's clock, storage and profile). */
suspend fun AppointmentRepository.getBookingReminder(): AppointmentBanner? = callBookingReminder()

typealias DateRepository = AppointmentRepository

/** The home's booking reminder sheet. */
typealias InitialCallBookingBottomSheetState = AppointmentBanner

/**
 * The date the reminder's flags are kept under: the one the home marks it shown under
 * (HomeViewModel.markCallBookingReminderShown), the profile's analysisDataUntil, else its programStartDate.
 */
fun AppointmentRepository.resolveDate(): LocalDate? =
    GoalDayLoader(profileRepository).getUserProfile().let { it?.analysisDataUntil ?: it?.programStartDate }

fun FeaturesConfigRepository.getProfile(): FeaturesConfiguration? = getCachedConfiguration()

/** The graph's store kept in memory for the running app. */
typealias InMemoryDataStorage = InMemoryStore

/** The soft update's sheet: a newer version is recommended. */
data object SoftUpdateBanner : BottomSheetDataBase()

typealias AppUpdateStore = AppVersionChecker

/** Whether the device has a screen lock (PIN, pattern or password), as DeviceLockIsSecureCoroutine reads it. */
class PreconditionChecker(private val context: Context) {
    fun isSecureDevice(): Boolean = context.getSystemService(KeyguardManager::class.java)?.isDeviceSecure == true
}

/** What the meal streak is counted with: the clock, the stored date it was last shown, the programme's start. */
class MealStreakCalculator(
    val clock: DateTimeHelper,
    val userDataStorage: UserDataStorage,
    val profileSource: DataFetcher,
)

/** The programme's start, the weekday the user's week starts on. */
val FeaturesConfiguration.startDate: LocalDate? get() = appOnboardingDate

fun DateTimeHelper.now2(): ZonedDateTime = currentZonedDateTime()

/** The home's days and their logs, under PopupManager's names. */
typealias DayData = DayMeals

val DayMeals.items: List<Any> get() = logs

typealias MealLogEntry = MealLog

typealias StreakLevel = MealLoggingStreakDay

/** The meal streak pop-up's data: the streak's level and the week's days. */
data class MealStreakData(val streak: StreakLevel, val streakEntries: List<StreakEntry>) {
    val icon: StreakLevel get() = streak
}

/** A day of the streak's week: its label, whether a meal was logged, whether it is today. */
fun WeekDayItem(label: Int, isLogged: Boolean, isToday: Boolean) =
    StreakEntry(label = label, enabled = isLogged, highlighted = isToday)

/**
 * The rating pop-up's texts as the home's sheet data (AlertDialogData) holds them: its two answers, string ids and
 * the subtitle with the first name as formatted.
 */
fun AppRatingDialogConfig(
    isInitialDialog: Boolean,
    positiveButtonText: Int,
    imageId: Int,
    title: Int,
    subtitle: String,
    negativeButtonText: Int,
) = AlertDialogData(
    isDismissible = isInitialDialog,
    iconResId = imageId,
    titleResId = title,
    descriptionResId = R.string.rating_pop_up_subtitle,
    actionTextResId = positiveButtonText,
    description = subtitle,
    negativeTextResId = negativeButtonText,
)

/** The pop-up's call to action. */
@Composable
fun ToggleButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) =
    Button(onClick = onClick, modifier = modifier) { Text(text) }
