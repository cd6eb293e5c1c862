package unnamed

import kotlinx.coroutines.awaitCancellation

/**
 * Returns at once when scrolling is enabled, otherwise suspends until cancelled.
 */
suspend fun ZoomableScrollingContinuation(scrollingEnabled: Boolean) {
    if (scrollingEnabled) return
    // Never returns normally; only cancellation of the caller ends it.
    awaitCancellation()
}
