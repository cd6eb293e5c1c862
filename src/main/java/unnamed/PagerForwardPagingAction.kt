/*
 * Scrolls the pager one page forward with animation and does nothing on the last page.
 */
package unnamed

class PagerForwardPagingAction(
    val pagerState: ProgressState2
) {
    suspend operator fun invoke() {
        val nextPage = pagerState.currentPage() + 1
        if (nextPage < pagerState.pageCount()) {
            PagerScrolling.animateToPage(pagerState, pagerState.currentPage() + 1)
        }
    }
}
