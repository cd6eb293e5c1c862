/*
 * Computes fling positions, velocities and duration from a FlingSpline built with the default
 * scroll friction and the given density. The time-based methods convert nanoseconds to whole
 * milliseconds and look up the spline info for the start velocity. They turn the elapsed time into
 * a fraction of the spline duration, using 1 when the duration is not positive. They then scale a
 * FlingEasing coefficient by the spline distance, with the sign taken from the initial velocity.
 * The duration and the target value come straight from the spline deceleration.
 */
package unnamed

import kotlin.math.exp
import kotlin.math.sign

/**
 * Calculates fling animation values from the start velocity and the current position
 * using a spline curve.
 */
class FlingAnimation(density: Density) : DecayAnimation {
    val spline = FlingSpline(FlingDefaults.scrollFriction, density)
    override val startVelocity: Float get() = 0f

    override fun getVelocityAtTime(startVelocity: Float, playTimeNanos: Long): Float {
        // Integer division drops the part below a millisecond: 16_700_000 ns gives 16 ms.
        val playTimeMillis = playTimeNanos / 1000000L
        val splineInfo = spline.splineInfo(startVelocity)
        val duration = splineInfo.duration
        val curve = FlingEasing.computeFling(if (duration > 0L) playTimeMillis.toFloat() / duration else 1f)
        // The distance divided by the duration in milliseconds gives units per millisecond, and
        // the factor 1000 turns that into units per second.
        val value = sign(splineInfo.initialVelocity) * curve.velocityCoefficient * splineInfo.distance /
                duration * 1000f
        return value
    }

    override fun getValueAtTime(play: Float, startVelocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val splineInfo = spline.splineInfo(startVelocity)
        val duration = splineInfo.duration
        val fractionInPlayTime = if (duration > 0L) {
            playTimeMillis.toFloat() / duration
        } else {
            1f
        }
        return sign(splineInfo.initialVelocity) * splineInfo.distance *
                FlingEasing.computeFling(fractionInPlayTime).distanceCoefficient + play
    }

    override fun getDurationNanos(startVelocity: Float) =
        (exp(spline.splineDeceleration(startVelocity) /
                (SplineParams.DECELERATION_RATE - 1.0)) * 1000.0).toLong() * 1000000L

    override fun getTargetValue(play: Float, startVelocity: Float): Float {
        val deceleration = spline.splineDeceleration(startVelocity)
        val decelerationRate = SplineParams.DECELERATION_RATE
        val coefficient = (spline.friction * spline.physicalCoefficient).toDouble()
        // The total distance is exp(rate / (rate - 1) * deceleration) * friction *
        // physicalCoefficient. It is signed by the start velocity and offset from the current
        // position.
        val distance = (exp(decelerationRate / (decelerationRate - 1.0) * deceleration) * coefficient).toFloat()
        return sign(startVelocity) * distance + play
    }
}
