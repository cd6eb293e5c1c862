/*
 * Launches a coroutine that posts an app-open event, checks it succeeded, and logs rather than
 * rethrows any failure, so callers never see errors.
 */
package unnamed

import kotlinx.coroutines.launch

class AppUseTrackingRepositoryImplementation(
    private val repository: AppUseTrackingRepository,
    private val logger: TimberLogger,
    private val scope: AppCoroutineScope,
) : AppOpenTracking {
    override fun trackAppOpenedEvent() {
        scope.launch {
            runCatching {
                WeightLogHelpers.requireSuccessful(repository.postAppOpenedEvent())
            }.onFailure { exception ->
                logFailure("Couldn't report app open event", exception, logger)
            }
        }
    }
}
