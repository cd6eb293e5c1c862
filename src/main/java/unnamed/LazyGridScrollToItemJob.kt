/*
 * Moves a lazy grid's scroll position to item index at offset 0, clears any pending scroll, and
 * forces a remeasure when a remeasurement is attached.
 */
package unnamed

suspend fun ScrollingScope.lazyGridScrollToItemJob(index: Int, state: LazyGridState) {
    val scrollPosition = state.scrollPosition
    // Prefetching is kept only when the grid already shows index at offset 0.
    if (scrollPosition.firstVisibleItemIndex.intValue != index || scrollPosition.firstVisibleItemScrollOffset.intValue != 0) {
        state.prefetcher.cancelPrefetch()
    }
    scrollPosition.updateScrollPositionIfTheFirstItemWasMoved(index, 0)
    scrollPosition.pendingScrollToFirstIndexOnNextMeasure = null
    state.remeasurement?.forceRemeasure()
}
