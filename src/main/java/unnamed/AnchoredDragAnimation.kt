/*
 * Animates an anchored drag from the state's current offset to the position a strategy gives for a
 * target, using the state's animation spec and a starting velocity. Each frame's value and
 * velocity go to the setter until the suspending call returns.
 */
package unnamed

import androidx.compose.animation.core.animate
import kotlin.jvm.internal.Ref

class AnchoredDragAnimation(
    private val state: AnchoredDragState<Any>,
    private val velocity: Float,
) {
    suspend fun animateTo(
        setter: ValueSetter2,
        strategy: ValueAnchorsStrategy,
        target: Any,
    ) {
        val targetOffset = strategy.fractionOf(target)
        // A NaN position means the strategy has no place for this target, so nothing animates and
        // the setter is never called.
        if (targetOffset.isNaN()) return
        val offset = Ref.FloatRef()
        // An unset (NaN) offset starts the animation from 0.
        val startingValue = if (state.offset.floatValue.isNaN()) 0f else state.offset.floatValue
        offset.element = startingValue
        animate(
            initialValue = startingValue,
            targetValue = targetOffset,
            initialVelocity = velocity,
            animationSpec = state.animationSpec,
        ) { value: Float, velocity: Float ->
            setter.setPair(value, velocity)
            offset.element = value
        }
    }
}
