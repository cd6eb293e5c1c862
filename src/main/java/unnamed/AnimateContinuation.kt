/*
 * Sets up a ScrollAnimationState to run from initialIndex to lastIndex, then drives it frame by
 * frame through animateLoop until it finishes. A null animation stops at once, and an infinite
 * speed jumps straight to the total scroll distance and to lastIndex. isInProgress is true only
 * while the loop runs, and it is cleared whether the loop ends normally or by an exception.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

internal suspend fun ScrollAnimationState.animateContinuation(
    initialIndex: Int,
    lastIndex: Int,
    speed: Float,
    animation: LoginViewModel?,
    initialOffset: Float,
    updateTiming: UpdateTiming,
) {
    currentIndex = initialIndex
    targetIndex = lastIndex
    playbackScale = speed
    rangeSpec = null
    animationSpec = animation
    currentOffset = initialOffset
    startTime = Long.MIN_VALUE

    if (animation == null) {
        isInProgress = false
        return
    }

    if (speed.isInfinite()) {
        currentOffset = getTotalScrollDistance()
        isInProgress = false
        currentIndex = lastIndex
        return
    }

    isInProgress = true
    try {
        val dispatcher =
            when (updateTiming) {
                UpdateTiming.OnIterationFinish -> Pv1.d
                UpdateTiming.Immediately -> EmptyCoroutineContext
            }
        // The job is taken before withContext, so animateLoop checks the caller's job rather than
        // one created inside withContext.
        val job = kotlin.coroutines.coroutineContext.job
        withContext(dispatcher) {
            animateLoop(
                updateTiming = updateTiming,
                job = job,
                lastIndex = lastIndex,
                initialIndex = initialIndex,
            )
        }
        // If the caller was cancelled while the loop still returned normally, this throws
        // CancellationException.
        kotlin.coroutines.coroutineContext.ensureActive()
    } catch (throwable: Throwable) {
        isInProgress = false
        throw throwable
    }
    isInProgress = false
}
