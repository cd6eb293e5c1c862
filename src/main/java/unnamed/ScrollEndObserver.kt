/*
 * Per-frame callback for the final scroll to a found item: it scrolls by the change in the
 * animated value, clamped to the target, and tracks the amount applied in the shared delta holder.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ScrollEndObserver(
    private val target: Float,
    private val delta: ScrollDeltaHolder,
    private val scope: FloatAnimationScope,
) : Lambda<Unit>(1), (AnimationCancellation) -> Unit {
    override fun invoke(animationScope: AnimationCancellation) {
        val newBounds = when {
            target > 0f -> animationScope.animatable.value.toFloat().coerceAtMost(target)
            target < 0f -> animationScope.animatable.value.toFloat().coerceAtLeast(target)
            else -> 0f
        }
        val scrollDelta = newBounds - delta.value
        // Cancels when the list consumes less than asked or the value was clamped at the target.
        if (scrollDelta != scope.scrollBy(scrollDelta) || newBounds != animationScope.animatable.value.toFloat()) {
            animationScope.cancel()
        }
        delta.value += scrollDelta
    }
}
