package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [FrameClock] that runs its frame callbacks on the main dispatcher.
 */
object IoContextElement : FrameClock {

    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R =
        withContext(Dispatchers.Main) {
            withFrameNanosSuspend(onFrame)
        }
}
