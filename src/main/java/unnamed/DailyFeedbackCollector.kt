/*
 * Suspend block that fetches daily feedback through the repository. If that call throws, it logs
 * the error with the repository's errorLogger and does not rethrow.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DailyFeedbackCollector(
    private val mealLogRepository: MealLogRepositoryImplementation,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { MealLogRepositoryImplementation.fetchDailyFeedback(mealLogRepository) }
            .exceptionOrNull()
            ?.let { ErrorLogging.logError("Failed to get daily feedback", it, mealLogRepository.errorLogger) }
    }
}
