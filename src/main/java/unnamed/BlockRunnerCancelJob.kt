package unnamed

import kotlinx.coroutines.delay

/**
 * Waits 5 seconds and cancels the running job if the active count is still zero or less.
 */
private suspend fun BlockRunner<*>.BlockRunnerCancelJob() {
    delay(5000)
    // If activeCount rose above zero during the delay, the job is kept.
    if (target.activeCount <= 0) {
        runningJob?.cancel()
        runningJob = null
    }
}
