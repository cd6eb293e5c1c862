package unnamed

import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.Job

internal suspend fun ScrollAnimationState.animateLoop(
    updateTiming: UpdateTiming,
    job: Job,
    lastIndex: Int,
    initialIndex: Int,
) {
    do {
        // With OnIterationFinish, once the caller's job is inactive the loop runs only to the end
        // of the current iteration instead of toward lastIndex.
        val effectiveMaxIterations =
            if (
                updateTiming == UpdateTiming.OnIterationFinish &&
                !job.isActive
            ) {
                currentIndex
            } else {
                lastIndex
            }
        // Int.MAX_VALUE frames go through rR0.a, others through withFrameNanos. The loop repeats
        // while advanceFrame returns true.
        val shouldContinue =
            if (effectiveMaxIterations == Int.MAX_VALUE) {
                rR0.a { time ->
                    advanceFrame(this, effectiveMaxIterations, time)
                }
            } else {
                withFrameNanos { time ->
                    advanceFrame(this, effectiveMaxIterations, time)
                }
            }
    } while (shouldContinue)
}
