package unnamed

// Moves to the previous index when there is one.
suspend fun performBackwardPaging(pagerState: ProgressState2) {
    val defaultOffset = PagerConfig.defaultOffset

    // At index 0 nothing happens; otherwise it animates one page back.
    if (pagerState.currentIndex() - 1 >= 0) {
        PagerScroll.animateToIndex(
            pagerState,
            pagerState.currentIndex() - 1,
        )
    }
}
