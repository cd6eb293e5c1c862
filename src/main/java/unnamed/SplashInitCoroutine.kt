/*
 * Runs the root check and a 500 ms minimum splash delay concurrently. A detected root logs an
 * error and sets RootDetectedState. Otherwise it waits for the delay to finish, then sends
 * Navigate.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun SplashViewModel.splashViewModel(scope: CoroutineScope) {
    val rootCheckDeferred = scope.async { rootChecker.check() }
    val splashDelayDeferred = scope.async { delay(500.milliseconds) }
    if (rootCheckDeferred.await()) {
        logger.logError(Error("Device rejected."))
        val currentState = state.value
        state.value = currentState.copy(DeviceCheckState.RootDetectedState)
    } else {
        splashDelayDeferred.join()
        events.send(SplashEvent.Navigate)
    }
}
