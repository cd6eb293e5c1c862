/*
 * Holds the initial value for the whole duration and then jumps to the target, with no delay and
 * the initial velocity returned unchanged.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec

internal class SwitchAnimationSpec<V : AnimationVector>(override val durationMillis: Int) : VectorizedDurationBasedAnimationSpec<V> {
    override val delayMillis: Int
        get() = 0

    /**
     * Example: durationMillis 300 gives 300,000,000 ns, so play time 299,999,999 ns returns the
     * initial value and 300,000,000 ns returns the target.
     */
    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V = if (playTimeNanos < durationMillis * 1000000L) initialValue else targetValue

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V = initialVelocity
}
