package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the reminders of the fragment while the surrounding scope is active.
 */
class LogStepsSuspendLambda(private val fragment: WeightReminderFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends for as long as collectReminders runs, in the calling coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.collectReminders()
    }
}
