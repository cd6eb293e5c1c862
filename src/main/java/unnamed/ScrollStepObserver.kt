/*
 * Per-frame callback for one stepping pass of an animated scroll to an item. While the item is not
 * visible it scrolls by the newly animated amount, clamped to the step, and updates the shared
 * delta. It ends the pass through the animation's cancel, stops the whole loop by clearing the
 * shared active flag, and throws ItemFoundException once the item is visible.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

class ScrollStepObserver(
    private val layoutInfo: LazyListState,
    private val index: Int,
    private val step: Float,
    private val delta: ScrollDeltaHolder,
    private val scope: FloatAnimationScope,
    private val active: BooleanHolder,
    private val forward: Boolean,
    private val itemSpacing: Float,
    private val retryCounter: IntHolder,
    private val animatable: Holder2<AnimationState<Float, AnimationVector1D>>,
) : Lambda<Unit>(1), (AnimationCancellation) -> Unit {
    override fun invoke(animationScope: AnimationCancellation) {
        if (!isItemVisible(layoutInfo, index)) {
            val target =
                if (step > 0f) animationScope.animatable.value.toFloat().coerceAtMost(step)
                else animationScope.animatable.value.toFloat().coerceAtLeast(step)

            val scrollDelta = target - delta.value
            val consumed: Float = scope.scrollBy(scrollDelta)

            if (!isItemVisible(layoutInfo, index) &&
                !LazyAnimateScrollToItem.isBeyondTarget(forward, layoutInfo, index)
            ) {
                // The list consumed less than asked, such as at its end, so the whole scroll
                // stops.
                if (scrollDelta != consumed) {
                    animationScope.cancel()
                    active.value = false
                    return
                }
                delta.value += scrollDelta
                if (forward) {
                    // Cancelling past itemSpacing ends only this pass; the outer loop then starts
                    // another step.
                    if (animationScope.animatable.value.toFloat() > itemSpacing) {
                        animationScope.cancel()
                    }
                } else if (animationScope.animatable.value.toFloat() < -itemSpacing) {
                    animationScope.cancel()
                }
                // After repeated passes, jump closer when the target is still far away
                if (forward) {
                    // From the second pass on, a target more than 100 items past the visible range
                    // makes the list jump to 100 items short of it; for example index 500 with
                    // last visible 300 jumps to 400.
                    if (retryCounter.value >= 2 && index - layoutInfo.lastVisibleIndex > 100) {
                        layoutInfo.scrollTo(index - 100)
                    }
                } else if (retryCounter.value >= 2 && layoutInfo.firstVisibleIndex - index > 100) {
                    layoutInfo.scrollTo(index + 100)
                }
            }
        }
        // Overshooting snaps directly to the index and stops the loop.
        if (LazyAnimateScrollToItem.isBeyondTarget(forward, layoutInfo, index)) {
            layoutInfo.scrollTo(index)
            active.value = false
            animationScope.cancel()
        } else if (isItemVisible(layoutInfo, index)) {
            // The exception leaves animateTo and the loop, carrying the pixel distance and the
            // animation state to the final scroll.
            throw ItemFoundException(layoutInfo.distanceTo(index).roundToInt(), animatable.value)
        }
    }
}
