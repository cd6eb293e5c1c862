package unnamed

import com.garvavia.common.meal.model.UpdateMealLog

// What the meal log's confirmation (MealLogConfirmationViewModel) calls that no file holds, written from its calls.

/** The app's strings, as the confirmation reads its messages. */
typealias TimeZoneProvider = AnswerListener

/** The meal types a log is labelled with. */
typealias MealTypeLabel = MealTimeSlot

typealias MealLogMode = MealLogConfirmationMode

/** Whether the confirmation makes a new log (also from a recent one) or changes one. */
enum class MealLogConfirmationMode { CREATE, CREATE_FROM_RECENT, UPDATE }

/** Handed to the confirmation's view model, which calls none of their members. */
class ILatestViewStateCollector

class MealSessionProvider

/** Saving a meal log is the screen's loading. */
typealias SavingMealLog = Loading

/**
 * The meal logs the confirmation saves and opens, kept by the backend: a log without id is created, one
 * with an id changed; a log to change is looked up among the recent ones.
 */
class MealCache(
    private val repository: DailyMealLoggingFeedbackRepository,
    private val updateMapper: MealLogUpdateMapper,
    private val logger: LogWriter,
) {
    suspend fun saveMealLog(meal: StagedMealLog): Boolean = try {
        if (meal.id == null) repository.createMealLog(meal) else repository.updateMealLog(meal)
        true
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        logger.logError(e)
        false
    }

    suspend fun getMealLog(id: String): UpdateMealLog? =
        repository.fetchRecentMealLogs().firstOrNull { it.id.toString() == id }?.let(updateMapper::toUpdateMealLog)
}
