/*
 * Suspending action that logs the ConnectHealthTracker side effect through the given event logger.
 */
package unnamed

internal class GoogleFitInitCoroutine(
    private val fitClient: AppEventLogger
) {
    suspend operator fun invoke() {
        val event = SideEffect.ConnectHealthTracker
        this@GoogleFitInitCoroutine.fitClient.logEvent(event)
    }
}
