/*
 * Drives a single float value toward zero one frame at a time. Each frame's work goes to
 * AnimationFrameStep and FinalFrameStep, which receive this animator and so share its value, time
 * and velocity state. Only one run may be active, and the state is reset however the run ends.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ElevationAnimator(animationSpec: AnimationSpec<Float>) {
    val vectorizedSpec: VectorizedAnimationSpec<AnimationVector1D> =
        animationSpec.vectorize(Float.VectorConverter)
    var lastFrameTime = Long.MIN_VALUE
    var lastVelocity = ZeroVector
    var isRunning = false
    var value = 0f

    suspend fun animateToZero(beforeFrame: (Float) -> Unit, afterFrame: () -> Unit) {
        check(!isRunning) { "animateToZero called while previous animation is running" }
        // A scale of 0 makes the loop below stop after a single frame, leaving any remainder to
        // the final step.
        val durationScale = coroutineContext[MotionDurationScale]?.scaleFactor ?: 1f
        isRunning = true
        try {
            // Step one frame at a time until the value is close to zero
            while (!(abs(value) < 0.01f)) {
                coroutineContext.monotonicFrameClock.withFrameNanos(
                    AnimationFrameStep(this, durationScale, beforeFrame)
                )
                afterFrame()
                if (durationScale == 0f) break
            }
            // Settle any remainder in one last frame
            if (abs(value) != 0f) {
                coroutineContext.monotonicFrameClock.withFrameNanos(FinalFrameStep(this, beforeFrame))
                afterFrame()
            }
        } finally {
            // Restores the initial time and velocity, so the next run starts from the same values
            // as a fresh animator.
            lastFrameTime = Long.MIN_VALUE
            lastVelocity = ZeroVector
            isRunning = false
        }
    }

    companion object {
        val ZeroVector = AnimationVector1D(0f)
    }
}
