/*
 * Supplies meal log create, update, delete and fetch calls and a daily feedback summary that is
 * cached as JSON in preferences. Each meal log call sends through the api, takes the body with
 * requireBody or checks success, and turns network logs into MealLog values with mealLogMapper.
 * observeDailyFeedback returns an ObservableFeedback over feedbackState right away and starts
 * refreshFeedbackState on the app scope. That refresh reuses the cached JSON when its date matches
 * the current feedback day. Otherwise it calls fetchDailyFeedback, writes the result back to
 * storage, and then publishes a DailyMealLoggingFeedback with a LoadState2.
 */
package unnamed

import com.garvavia.measurement.model.DailyMealLoggingFeedbackJsonModel
import com.squareup.moshi.Moshi
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.HashMap

// Creates, updates, deletes and loads meal logs and provides the daily meal logging feedback,
// which is cached in the preferences and refreshed once per feedback day.
class DailyMealLoggingFeedbackRepository(
    private val scope: AppCoroutineScope,
    private val api: MealLogApi,
    private val mealLogDataSource: NetworkMealLogMapper,
    private val mealLogMapper: MealLogResponseMapper,
    private val feedbackIdsProvider: FeedbackSelectionMapper,
    private val analytics: AnalyticsHolder,
    private val storage: PreferencesRepository,
    private val moshi: Moshi,
    private val errorLogger: TimberLogger,
    private val dateTimeProvider: DateTimeHelper,
) {
    /**
     * Holds null until refreshFeedbackState has published a value for the first time.
     */
    private val feedbackState = StateFactory.createState<DailyMealLoggingFeedback?>(null)

    private suspend fun refreshFeedbackState() {
        val jsonAdapter = moshi.adapter(DailyMealLoggingFeedbackJsonModel::class.java)

        // The feedback day is the UTC date, moved back one day before 03:00 UTC. For example,
        // 02:59 UTC gives the previous day and 03:00 UTC gives the current day.
        val feedbackDate = dateTimeProvider.currentZonedDateTime().toInstant().atOffset(ZoneOffset.UTC).let { nowUtc ->
            // Before 3 am, the feedback should be for the previous day
            if (nowUtc.hour < 3) nowUtc.toLocalDate().minusDays(1) else nowUtc.toLocalDate()
        }

        val cachedFeedback = getCachedFeedback()
        val cachedFeedbackDate = cachedFeedback?.date?.let { dateTimeProvider.parseDate(it) }

        // The backend is called only when there is no cache, the cache cannot be parsed, or the
        // cached date differs from the feedback day. Otherwise the cached model is used again as
        // it is.
        val feedback = if (cachedFeedback == null || cachedFeedbackDate != feedbackDate) {
            val newFeedback = fetchDailyFeedback(feedbackDate)
            storage.setDailyMealLoggingFeedback(jsonAdapter.toJson(newFeedback))
            newFeedback
        } else {
            cachedFeedback
        }

        // The counts come straight from the network and can be null. Example: counts 0 and
        // anything give Empty, 3 and 0 give Failure, 3 and 2 give Success, and a null count gives
        // Failure and logs an error.
        val watchFace = if (feedback.mealLogsCount != null && feedback.mealLogAnalysisCount != null) {
            when {
                feedback.mealLogsCount == 0 -> LoadState2.Empty
                feedback.mealLogAnalysisCount == 0 -> LoadState2.Failure
                else -> LoadState2.Success
            }
        } else {
            errorLogger.logError(Error("mealLogsCount or mealLogAnalysisCount is null"))
            LoadState2.Failure
        }

        val newState = DailyMealLoggingFeedback(
            positiveFeedbackId = feedback.positiveFeedbackId,
            improvementFeedbackId = feedback.improvementFeedbackId,
            hasNewData = feedback.hasNewData,
            feedbackState = watchFace,
        )
        feedbackState.compareAndSet(expect = null, update = newState)
    }

    /**
     * The image, when there is one, is uploaded as a JPEG file body. The single response is
     * wrapped in a list so the list mapper can handle it, and its first element is returned.
     */
    suspend fun createMealLog(mealLog: StagedMealLog) = api.createMealLog(
        mealLogDataSource.toNetwork(mealLog),
        mealLog.imageFilePath?.let {
            FileRequestBody(MediaTypes.parse("image/jpeg"), File(it))
        },
    ).requireBody().let {
        mealLogMapper.map(listOf(it))[0]
    }

    suspend fun deleteMealLog(id: Long) {
        api.deleteMealLog(id).requireSuccessful()
    }

    /**
     * A null start or end date is sent as a null bound. The end bound is the start of the day
     * after endDate in the default zone, so it covers the whole of the last day.
     */
    suspend fun getMealLogsByDate(startDate: LocalDate?, endDate: LocalDate?): HashMap<LocalDate, MutableList<MealLog>> {
        val startDateStr = startDate?.let {
            dateTimeProvider.formatUtc(it.atStartOfDay().atZone(dateTimeProvider.defaultZone()))
        }
        val endDateStr = endDate?.let {
            dateTimeProvider.formatUtc(it.plusDays(1).atStartOfDay().atZone(dateTimeProvider.defaultZone()))
        }
        val networkLogs = api.getMealLogs(
            from = startDateStr,
            until = endDateStr,
            embed = arrayOf("AI_ANALYSIS"),
        ).requireBody()


        val mealLogs = mealLogMapper.map(networkLogs)

        // Groups logs by the local date of their referenceDate, keeping the mapper's order within
        // each day. No logs give an empty map.
        return HashMap<LocalDate, MutableList<MealLog>>().apply {
            for (mealLog in mealLogs) {
                getOrPut(mealLog.referenceDate.toLocalDate()) { mutableListOf() }.add(mealLog)
            }
        }
    }

    suspend fun fetchDailyFeedback(date: LocalDate): DailyMealLoggingFeedbackJsonModel {
        val netFeedback = api.getDailyFeedback().requireBody()
        // Entries whose category or value matches no known backEndName are logged and dropped. If
        // a category appears twice, toMap keeps the last one.
        val extractedFeedbackPerCategory =
            netFeedback.dailyFeedbacks.mapNotNull { networkFeedback ->
                val category = networkFeedback.category?.let { cat ->
                    NutrientType.entries.firstOrNull { it.backEndName == cat }
                }

                val statusLevel = networkFeedback.value?.let { value ->
                    StatusLevel.entries.firstOrNull { it.backEndName == value }
                }

                val out = if (category != null && statusLevel != null) category to statusLevel else null
                if (out == null) {
                    errorLogger.logError(Error("Failed to map DailyMealLoggingFeedback category: $category or level: $statusLevel"))
                }

                out
            }.toMap()

        // Pick a random feedback whose level matches the reported level of its category, else a fallback
        val improvementFeedbacks =
            ImprovementFeedback.entries.filter { it.level == extractedFeedbackPerCategory[it.category] }
        val improvementFeedbackId =
            if (improvementFeedbacks.isNotEmpty()) improvementFeedbacks.random().id else "improvement_fallback_feedback"
        val positiveFeedbacks =
            PositiveFeedback.entries.filter { it.level == extractedFeedbackPerCategory[it.category] }
        val positiveFeedbackId =
            if (positiveFeedbacks.isNotEmpty()) positiveFeedbacks.random().id else "positive_fallback_feedback"

        val mealLogsCount = netFeedback.mealLogsCount ?: 0
        val mealLogAnalysisCount = netFeedback.mealLogAnalysisCount ?: 0

        // Each mapped category counts as positive when its level is OK and as an improvement
        // otherwise.
        val improvementFlagsCount = extractedFeedbackPerCategory.values.count { it != StatusLevel.OK }
        val positiveFlagsCount = extractedFeedbackPerCategory.values.count { it == StatusLevel.OK }

        // Track feedback generation success/failure
        if (mealLogsCount > 0 && mealLogAnalysisCount == 0) {
            // Feedback generation failed - user has meal logs but no AI analysis
            analytics.analytics.logWithDefaults(
                "Daily meal logging feedback failure",
                mapOf("error" to "no_ai_analysis"),
            )
        } else {
            // This success branch also covers the case where both counts are zero.
            analytics.analytics.logWithDefaults(
                "Daily meal logging feedback success",
                mapOf(
                    "meal_logs_count" to mealLogsCount,
                    "positive_flags_count" to positiveFlagsCount,
                    "improvement_flags_count" to improvementFlagsCount,
                ),
            )
        }

        // hasNewData is always true for freshly fetched feedback. The raw nullable counts are kept
        // instead of the zero defaults, so refreshFeedbackState can still see when they are
        // missing.
        return DailyMealLoggingFeedbackJsonModel(
            date = dateTimeProvider.formatDate(date, DateFormat2.BackendDateFormat),
            positiveFeedbackId = positiveFeedbackId,
            improvementFeedbackId = improvementFeedbackId,
            hasNewData = true,
            mealLogsCount = netFeedback.mealLogsCount,
            mealLogAnalysisCount = netFeedback.mealLogAnalysisCount,
        )
    }

    /**
     * Returns the meal logs that the api gives for a limit of 20, mapped to MealLog.
     */
    suspend fun fetchRecentMealLogs() = api.getMealLogs(limit = 20).requireBody().let {
        mealLogMapper.map(it)
    }

    private fun getCachedFeedback(): DailyMealLoggingFeedbackJsonModel? {
        val jsonAdapter = moshi.adapter(DailyMealLoggingFeedbackJsonModel::class.java)
        // The cast, the read and the parse all run inside runCatching, so any failure is logged
        // and gives null. An empty stored string also gives null, which makes the next refresh
        // fetch again.
        return runCatching {
            val jsonString = (storage.storage as DataStorage).getString(PreferenceKey.DAILY_MEAL_LOGGING_FEEDBACK.key, "")
            jsonString.ifEmpty { null }?.let { jsonAdapter.fromJson(it) }
        }.onFailure {
            errorLogger.logError(Error("Couldn't parse cached daily feedback", it))
        }.getOrNull()
    }


    fun observeDailyFeedback(): ObservableFeedback {
        val observableFeedback = ObservableFeedback(feedbackState)
        // The returned object reads the same feedbackState, so it sees the published value once
        // the launched refresh finishes.
        scope.launchWithDefaults {
            // Loads the feedback from the cache or, if outdated, from the backend and publishes it
            refreshFeedbackState()
        }
        return observableFeedback
    }

    /**
     * A missing id throws before any network call is made.
     */
    suspend fun updateMealLog(mealLog: StagedMealLog) = api.updateMealLog(
        id = mealLog.id ?: throw IllegalArgumentException("Updating a meal log with no ID"),
        mealLog = mealLogDataSource.toNetwork(mealLog),
    ).requireBody().let {
        mealLogMapper.map(listOf(it))[0]
    }
}
