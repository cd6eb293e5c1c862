/*
 * Scrolls a ProgressState to a page after layoutWaiter completes: it stores the page with a zero
 * offset fraction, clears the remembered page key and forces a remeasure.
 */
package unnamed

internal class ScrollToPageContinuation(
    val state: ProgressState,
    val page: Int
) {

    suspend fun invokeSuspend() {
        // Suspends on layoutWaiter before any scroll position changes.
        state.layoutWaiter.await()
        val pageOffsetFraction = 0.0f
        require(pageOffsetFraction.toDouble() in -0.5..0.5) {
            "pageOffsetFraction 0.0 is not within the range -0.5 to 0.5"
        }
        val targetPage = state.coercePage(page)
        val position = state.scrollPosition
        position.currentPageState.setPage(targetPage)
        position.nearestRange.update(targetPage)
        position.offsetFractionState.setFraction(0.0f)
        position.lastKnownPageKey = null
        state.remeasurementState.value?.forceRemeasure()
    }
}
