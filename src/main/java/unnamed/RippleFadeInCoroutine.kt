/*
 * Starts three animations of a ripple's f, g and h values toward 1, all launched in the given
 * scope so they run in parallel. The first takes 75 ms and the other two take 225 ms each, so all
 * three finish about 225 ms after launch.
 */
package unnamed

import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RippleFadeInCoroutine(
    private val rippleAnimation: RippleAnimation
) {
    /**
     * Only the last Job is returned, so cancelling or joining it affects just the h animation,
     * while the first two keep running in the scope.
     */
    suspend fun invoke(scope: CoroutineScope): Job {
        scope.launch {
            rippleAnimation.f.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 75,
                    easing = Oi0.d
                )
            )
        }

        scope.launch {
            rippleAnimation.g.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 225,
                    easing = Oi0.a
                )
            )
        }

        return scope.launch {
            rippleAnimation.h.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 225,
                    easing = Oi0.d
                )
            )
        }
    }
}
