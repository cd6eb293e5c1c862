/*
 * Marks the latest daily meal-logging feedback as read in two places. The persisted copy goes
 * first, through preferences as Moshi JSON. The in-memory latestFeedback value comes second.
 */
package unnamed

import com.garvavia.measurement.model.DailyMealLoggingFeedbackJsonModel
import kotlinx.coroutines.CoroutineScope

class MarkLatestDailyFeedbackRead(
    private val repository: MealLogRepositoryImplementation,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = repository.preferences
        val model = repository.readLatestDailyFeedback()
        // When no feedback is stored, the JSON is null and null is saved.
        val json = if (model != null) {
            repository.moshi.adapter(DailyMealLoggingFeedbackJsonModel::class.java).toJson(model.copy(isUnread = false))
        } else {
            null
        }
        preferences.saveLatestDailyFeedback(json)
        val latestFeedback = repository.latestFeedback
        val current = latestFeedback.value
        // A null current value stays null. Otherwise only isUnread changes on the copied value.
        latestFeedback.value = current?.copy(isUnread = false)
    }
}
