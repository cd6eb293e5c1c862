package unnamed

// Continuation of the suspending animateScrollToPage call of the pager state.
internal class AnimateScrollToPageContinuation(pagerState: SF1, completion: iV?) : iV(completion) {
    var result: Any? = null
    var label: Int = 0
    var targetPage: Int = 0
    var mutexHolder: me? = null
    var savedPagerState: SF1? = null
    val pagerState: SF1 = pagerState

    override fun u(result: Any?): Any? {
        this.result = result
        // The sign bit tells the re-entered call it is resuming at [label] rather than starting
        // fresh.
        label = label or Int.MIN_VALUE
        return pagerState.f(0, null, this)
    }
}
