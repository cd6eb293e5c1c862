package unnamed

import kotlin.math.abs

class AnimateScrollToPageContinuation2(
    val pagerState: TargetPageUpdater,
    val targetPage: Int,
    val layoutInfo: PageScrollPositioner,
    val pageOffsetFraction: Float,
    val animationSpec: MotionSpec<Float>,
) {
    suspend operator fun invoke(scope: FloatConverter) {
        // 1. Pass the scroll scope and the target page to the update callback
        this.pagerState.invoke(scope, this.targetPage)

        // A target equal to the first visible page counts as a backward scroll.
        val firstVisiblePage = (this.layoutInfo.state as PageListState).firstVisiblePage
        val isScrollingForward = this.targetPage > firstVisiblePage

        // Calculate number of pages currently displayed/laid out
        val lastVisiblePage = this.layoutInfo.lastVisiblePage()
        val pageState = this.layoutInfo.state as PageListState
        // Example: first visible page 4 and last visible page 6 give 3 pages per screen.
        val pagesPerScreen = lastVisiblePage - pageState.firstVisiblePage + 1

        // 2. Snap closer to the target first when it lies outside the visible pages
        val isTargetOffScreen = if (isScrollingForward) {
            this.targetPage > this.layoutInfo.lastVisiblePage()
        } else {
            this.targetPage < pageState.firstVisiblePage
        }

        // Only snap when the target is at least 3 pages away from the first visible page
        if (isTargetOffScreen && abs(this.targetPage - pageState.firstVisiblePage) >= 3) {
            // Calculate a position 'near' the target to snap to.
            // If going forward, go to (target - visibleCount).
            // If going backward, go to (target + visibleCount).
            var prewarmPage = if (isScrollingForward) {
                // Example: forward to page 20 with 3 pages per screen snaps to 17; backward to
                // page 2 from page 10 snaps to 5.
                targetPage - pagesPerScreen
            } else {
                targetPage + pagesPerScreen
            }

            // Clamp against the first visible page
            if (isScrollingForward) {
                // The clamp keeps the snap from moving away from the target, against the scroll
                // direction.
                if (prewarmPage < pageState.firstVisiblePage) prewarmPage = pageState.firstVisiblePage
            } else {
                if (prewarmPage > pageState.firstVisiblePage) prewarmPage = pageState.firstVisiblePage
            }

            // This must run before offsetFor is read, so the animated distance starts from the
            // snapped position.
            this.layoutInfo.snapTo(prewarmPage)
        }

        // 3. Calculate animation target
        // The final scroll position is the distance to the target page plus the requested page offset
        var targetOffset = this.layoutInfo.offsetFor(this.targetPage) + this.pageOffsetFraction

        // 4. Run Animation
        // The holder keeps the consumed total to calculate each frame's delta
        val lastValue = FloatHolder()

        // The animation runs from 0 to the offset, and each frame applies only its delta.
        SuspendAnimations.animateValue(
            initialValue = 0.0f,
            targetValue = targetOffset,
            animationSpec = this.animationSpec,
            block = PagerScrollFrameAction(lastValue, scope)
        )
    }
}
