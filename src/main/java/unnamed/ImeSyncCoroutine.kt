/*
 * Waits for one frame, then collects the state's handwriting channel, turning each emission into a
 * stylus handwriting request through CursorInfoCollector. If no channel is returned, the coroutine
 * ends early.
 */
package unnamed

import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.withFrameMillis
import kotlin.coroutines.coroutineContext

suspend fun imeSyncCoroutine(
    state: TextInputSessionState,
    stylusSession: InputMethodHelper
) {
    // Wait for the next frame before observing handwriting requests.
    coroutineContext.monotonicFrameClock.withFrameMillis(LongValueLambda)
    val startHandwriting = state.getOrCreateChannel() ?: return
    startHandwriting.collect(CursorInfoCollector(stylusSession))
}
