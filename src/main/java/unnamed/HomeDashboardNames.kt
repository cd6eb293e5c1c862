package unnamed

import android.content.Context
import com.garvavia.banner.model.response.BannerResponse
import com.garvavia.diga.R
import com.garvavia.goals.model.MeasurementType
import com.garvavia.goals.model.tasks.request.UpdateTaskCompletionRequest
import java.text.DecimalFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garvavia.googleFit.worker.GoogleFitClientWorker
import com.garvavia.ui.home.HomeViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

// The home dashboard's view model (HomeViewModel) names the app's classes it is handed, and the
// day, goal and banner models it builds, as below.

typealias DateHelper = DateTimeHelper
typealias BannerState = BannerItem
typealias Goal = GoalCard
typealias DailyTip = NutritionInsightsItem
typealias ConnectionManager = ObservableToggle

fun Context.resolve(resId: Int): String = getString(resId)

fun DateTimeHelper.formatDate(date: LocalDate, parser: DateFormat2): String = formatDate(date, parser)

fun DateTimeHelper.dateFromMillis(millis: Long): LocalDate = toLocalDate(millis)

fun DateTimeHelper.toMillis(date: LocalDate): Long = toEpochMillisAtMidnight(date)

/** The toggle as a flow of its values. */
fun ObservableToggle.observe(): StateFlow<Boolean> = enabledFlow

/** The health source the user set up (Google Fit), as the preference the settings keep. */
fun PreferencesRepository.getHealthSource(): Int =
    if (isGoogleFitConnected()) HealthSource.GoogleFit.value else HealthSource.None.value

fun PreferencesRepository.hasFlag(key: String): Boolean = isFlagSet(key)

enum class HealthSource(val value: Int) { None(0), GoogleFit(1) }

/** Weeks run Monday to Sunday. */
object WeekUtils {
    fun previousMonday(date: LocalDate): LocalDate = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

    fun nextSunday(date: LocalDate): LocalDate = date.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
}

/** The first and last day the calendar shows. */
data class DateBounds(val start: LocalDate, val end: LocalDate)

/** The calendar reaches a year back and a year ahead of today. */
class CalendarConfigProvider(private val dateHelper: DateTimeHelper) {
    fun provide(): DateBounds = dateHelper.today().let { DateBounds(it.minusYears(1), it.plusYears(1)) }
}

/** One goal card of a day: its progress, texts and the scheduled goal it belongs to. */
data class GoalCard(
    val iconUrl: String?,
    val progress: Float,
    val daysToGo: String?,
    val title: String,
    val progressToShow: String,
    val currentProgress: Int,
    val target: Int,
    val targetToShow: String,
    val type: Int,
    val measurementType: String,
    val scheduledGoalId: Long,
)

/** A goal's blueprint: what the card shows for it. */
data class GoalDefinition(
    val iconUrl: String?,
    val title: String,
    val unit: String,
    val type: Int,
    val measurementType: MeasurementType,
)


data class GoalMeasurement(val value: Double)

/** A goal's completion on one day. */
data class GoalDayProgress(val date: LocalDate, val measurement: GoalMeasurement?)

/** A goal scheduled for the user, with its completion on each loaded day. */
data class ScheduledGoal(
    val id: Long,
    val target: GoalTarget,
    val endDate: LocalDate?,
    val definition: GoalDefinition,
    val dayProgress: List<GoalDayProgress>?,
)

/** A meal log of the day (the meal log repository's), whose photo may still be being analysed. */
typealias MealLog = Meal

/** What the home screen loaded for one day. */
data class DayMeals(
    val activeGoals: List<ScheduledGoal>,
    val plannedGoals: List<ScheduledGoal>,
    val dayPresent: Boolean,
    val logs: List<Any>,
)

/**
 * The goals of each day of a range, from the user's scheduled tasks (TasksApi2), with the day's logs:
 * its measurements and meal logs (the home loader's fetches), read at the same time.
 */
class GoalsUpdater(private val api: TasksApi2, private val useCase: HomeScreenUseCase, private val blueprints: BlueprintDataList) {
    suspend fun loadDays(startDate: LocalDate, endDate: LocalDate): Map<LocalDate, DayMeals> = coroutineScope {
        val dailyLogs = async { DailyLogsFetch(useCase, startDate, endDate).invoke() }
        val mealLogs = async { MealLogsFetch(useCase, startDate, endDate).invoke() }
        val response = api.getTasks(startDate.toString(), endDate.toString())
        response.requireSuccessful()
        response.body().orEmpty().associate { day ->
            val date = LocalDate.parse(day.day)
            val goals = day.tasks.orEmpty().map { task ->
                ScheduledGoal(
                    task.scheduleId,
                    GoalTarget(task.goal.toDouble(), task.goal.toDouble()),
                    task.validTo?.let(LocalDate::parse),
                    GoalDefinition(null, task.title.takeUnless { it.isNullOrEmpty() } ?: blueprintTitle(task.blueprintId), "", task.blueprintId, MeasurementType.fromId(task.blueprintId)),
                    listOf(GoalDayProgress(date, GoalMeasurement(task.completion.toDouble()))),
                )
            }
            val logs = dailyLogs.await()[date].orEmpty() + mealLogs.await()[date].orEmpty()
            date to DayMeals(goals, emptyList(), false, logs)
        }
    }

    /** A goal made from a template has no title of its own: its blueprint's, in the app's language, else English. */
    private fun blueprintTitle(blueprintId: Int): String =
        blueprints.list.firstOrNull { it.id == blueprintId.toLong() }?.title
            ?.let { it[java.util.Locale.getDefault().language] ?: it["en"] }.orEmpty()

    /** Nothing more to update once a goal is done: the next load shows it. */
    fun run() = Unit
}

/** Sends a goal's completion of a day (TasksApi2's task completion). */
class GoalCompletionRepository(private val api: TasksApi2) {
    suspend fun updateGoalCompletion(scheduledGoalId: Long, update: UpdateGoalCompletion) {
        api.updateTaskCompletion(
            scheduledGoalId,
            UpdateTaskCompletionRequest(update.completionDate.toString(), update.completion),
        ).requireSuccessful()
    }
}

/** The goal cards' texts and values. */
class HealthDataRepository(val context: Context, val dateHelper: DateTimeHelper) {
    val valueFormatter = DecimalFormat("#.##")

    companion object {
        /** A goal's completion on [day], 0 when none is logged. */
        fun progressOf(dayProgress: List<GoalDayProgress>?, day: LocalDate): Double =
            dayProgress?.firstOrNull { it.date == day }?.measurement?.value ?: 0.0
    }
}

/** The home banners: the patient's open actions, one per kind, each resolved to what it shows. */
class HomeBanners(private val api: PatientActionsApi, private val resolver: GoalsSource<BannerResponse, SideEffect?>) {
    suspend fun loadDays(date: LocalDate): List<SideEffect> {
        val response = api.getPatientActions()
        response.requireSuccessful()
        return response.body()!!.banners
            .distinctBy { it.bannerType }
            .mapNotNull { resolver(it) }
            .filter { it !is SideEffect.WhatsNewFeature }
    }
}

typealias FeatureFlags = HomeBanners

/** A resolved action as the banner that shows it. */
class MeasurementCatalog(private val context: Context) {
    fun toUiState(effect: SideEffect): BannerState = when (effect) {
        is SideEffect.BookAppointment -> BannerItem.BookAppointment(effect.schedulerUrl)
        SideEffect.ConnectHealthTracker -> BannerItem.ConnectHealthTracker
        is SideEffect.DoctorReport -> BannerItem.DoctorReport(effect.isHalfTime)
        is SideEffect.EndOfProgram -> if (effect.hasRePrescribed) {
            BannerItem.RePrescribed(effect.remainingProgrammeEndDays, context.getString(R.string.banner_end_of_program_subtitle_pending))
        } else {
            BannerItem.EndOfProgram(
                effect.remainingProgrammeEndDays,
                context.getString(R.string.banner_end_of_program_title, effect.remainingProgrammeEndDays),
                context.getString(R.string.banner_end_of_program_subtitle),
            )
        }
        SideEffect.RemindUserToSendMessage -> BannerItem.RemindUserToSendMessage
        is SideEffect.Survey -> BannerItem.Survey(effect.surveyUrl)
        is SideEffect.VideoCall -> BannerItem.VideoCall(effect.startDate, effect.endDate, effect.meetingGuestRoomUrl, true, "")
        SideEffect.WhatsNewFeature -> error("What's new is a sheet, not a banner")
    }
}

object BannerDefaults {
    /** How long a banner stays in view before it counts as seen. */
    const val DEFAULT_DELAY = 1_000L
}

/** The app bar's badge: the messages unread in the user's chats (those of the features configuration), as they change. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class BadgeCountSource(private val chatManager: ChatManager, private val featuresConfig: FeaturesConfigRepository) {
    fun fetch(): Flow<Int> = featuresConfig.observeChats().flatMapLatest { chats ->
        val counts = chats?.chats.orEmpty().map { chatManager.observeChat(it.id) }
        if (counts.isEmpty()) flowOf(0) else combine(counts) { it.sum() }
    }
}

/** What the home screen's day loads read: the measurements and the meal logs of a range, each by day. */
class HomeScreenUseCase(
    val dailyLogRepository: MeasurementRepositoryImplementation,
    val mealLogRepository: DailyMealLoggingFeedbackRepository,
)

typealias SensitiveDataRules = SeriesWarningFactory

fun SeriesWarningFactory.getBanner(series: MeasurementSeries): SeriesWarning? = createWarning(series)

val SeriesWarning.titleRes: Int
    get() = imageRes

val SeriesWarning.measurementType: LogType
    get() = series

fun MeasurementSeries.Companion.findBySeriesId(seriesId: Int): MeasurementSeries = getBySeriesId(seriesId)

/** The home screen's analytics events. */
class HomeAnalytics(val tracker: EventLogger2, val clock: DateTimeHelper)

fun EventLogger2.track(name: String, properties: Map<String, Any?> = emptyMap()) =
    logEvent(name, properties.mapKeys { it.key as Any? })

/** The what's-new sheet's analytics events. */
class WhatsNewAnalytics(val tracker: EventLogger2) {
    fun trackDismissed(newFeatures: List<FeatureFlag>) =
        tracker.track("Whats New Sheet Dismiss", mapOf("featureDefinition" to "minor", "features" to newFeatures))
}

/** Where the diet trends were opened from. */
class HomeLogTracker(private val tracker: EventLogger2) {
    fun log(source: String) = tracker.track("Open diet trends", mapOf("source" to source))
}

/** The user's programme dates, from the features configuration. */
class GoalDayLoader(private val repository: FeaturesConfigRepository) {
    fun getUserProfile(): UserProfile? =
        repository.getCachedConfiguration()?.let { UserProfile(programStartDate = it.appOnboardingDate, analysisDataUntil = null) }
}

data class UserProfile(val programStartDate: LocalDate?, val analysisDataUntil: LocalDate?)

/** The explainer's dates and flags. */
class ExplainerStore(val userDataStorage: PreferencesRepository, val dateHelper: DateTimeHelper)

/** The day's logs (measurements and meal logs) as the home screen's rows. */
class TrackerRepository(private val mapper: MeasurementItemMapper) {
    suspend fun mapLogs(logs: List<Any>): List<HealthLog> = mapper.map(logs.filterIsInstance<TimestampedEntry>())
}

/** A sheet the home screen shows over its content; [isDismissible] says whether it can be swiped away. */
open class BottomSheetDataBase(open val isDismissible: Boolean = true, val popupType: PopupType? = null, val canDisableListed: Boolean = true)

enum class BottomSheetType { InsecureDevice }

/** Several new features at once in the what's-new sheet. */
data class NewFeaturesBottomSheetData(val newFeatures: List<FeatureFlag>) : BottomSheetDataBase()

/** The reminder to book the first call. */
class AppointmentBanner : BottomSheetDataBase()

/** The message's link, when it has one. */
fun InAppMessage.linkOf(): String? = when (val link = link) {
    is LinkText.Deeplink -> link.link
    is LinkText.Link -> link.link
    is LinkText.Close -> null
}

sealed interface GoalsRepositoryState {
    class Content : GoalsRepositoryState
}

/** The day's meal logging overview (none until a meal is logged that day). */
class GoalDayConverter {
    fun convert(day: LocalDate, logs: List<Any>): MealLoggingOverviewData? =
        if (logs.none { it is MealLog }) null else MealLoggingOverviewData()
}

typealias LogTarget = TaskNavigationEvent

/**
 * Called at each load of the home screen's days; no file tells what it waits for (the view model
 * keeps the progress not yet sent itself), so it returns at once.
 */
class GoalProgressRepository {
    suspend fun awaitPendingUpdates() = Unit
}

/** A meal photo's analysis: the selected day is fetched again as its results come in (CheckAiAnalysisRefresh). */
class MealLogNavigator {
    suspend fun awaitPendingAnalysis(viewModel: HomeViewModel) = CheckAiAnalysisRefresh(viewModel)()
}

/** The health source's sync: the Google Fit worker's read and save, run once now (at most one waiting). */
class DayMeasurementsRepository(private val context: Context) {
    suspend fun sync() {
        runCatching {
            WorkManager.getInstance(context).enqueueUniqueWork(
                "SyncGoogleFitNow", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(GoogleFitClientWorker::class.java),
            )
        }.onFailure { TimberLogger().logError(Error("Couldn't start the Google Fit sync", it)) }
    }
}

/** Handed to the home screen's view model, which calls none of them. */
class WhatsNewTracker

class NewFeaturesProvider


class ReminderScheduler

/** How a day's nutrient sits against its target: below, in or above it, at a percentage of the target. */
sealed class CompassLevel(val percentage: Float) {
    class LowState(percentage: Float) : CompassLevel(percentage)
    class GoodState(percentage: Float) : CompassLevel(percentage)
    class HighState(percentage: Float) : CompassLevel(percentage)
}

/** How the day's meal logging overview is laid out. */
class MealOverviewConfig

/** A meal log row's nutrition: no file of the build reads what it holds. */
class MealLogNutrition
