package unnamed

import androidx.compose.animation.core.AnimationVector

interface Interpolator<V : AnimationVector> {

    fun isFinished(): Boolean

    /**
     * lerp feeds this result straight in as interpolate's t, so both must use the same time unit.
     */
    fun computeFraction(start: V, end: V, velocity: V): Long

    fun interpolateUnchecked(t: Long, start: V, end: V, velocity: V): V

    fun interpolate(t: Long, start: V, end: V, velocity: V): V

    /**
     * Evaluates [interpolate] at the value returned by [computeFraction] for the same inputs.
     */
    fun lerp(start: V, end: V, velocity: V): V {
        return interpolate(computeFraction(start, end, velocity), start, end, velocity)
    }
}
