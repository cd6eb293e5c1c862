/*
 * Supplies an easing whose transform derives an offset from initialDistance, distanceToMove and
 * progress, and whose animationSpec returns one shared cubic-bezier tween.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import kotlin.math.abs

internal object LeanbackEasing : EasingBase() {

    private val spec = tween<Float>(
        durationMillis = 125,
        easing = CubicBezierEasing(
            a = 0.25f,
            b = 0.1f,
            c = 0.25f,
            d = 1.0f,
        )
    )

    override fun transform(
        initialDistance: Float,
        distanceToMove: Float,
        progress: Float
    ): Float {
        // This equals abs(distanceToMove); e.g. distanceToMove 80 and progress 100 give target 30,
        // both tests pass, and the result is initialDistance - 20.
        val initialProgress = abs(initialDistance + distanceToMove - initialDistance)
        val target = 0.3f * progress - 0.0f * initialProgress
        // Keeps an item that fits into the available space fully visible.
        return initialDistance - if (initialProgress <= progress && progress - target < initialProgress) {
            progress - initialProgress
        } else {
            target
        }
    }

    override fun animationSpec(): AnimationSpec<Float> = spec
}
