/*
 * Waits 250 ms, then runs the action; cancellation during the wait skips it.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun runAfterDelay(action: DeferredAction) {
    delay(250L)
    action.run()
}
