/*
 * Animates a float Animatable toward 1.0 when visible is true and toward 0.8 otherwise, using the
 * given tween spec.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec

class AnimatedScaleCoroutine(
    val animatable: Animatable<Float, AnimationVector1D>,
    val visible: Boolean,
    val animationSpec: TweenSpec<Float>
) {
    suspend fun invokeSuspend() {
        val target = if (visible) 1.0f else 0.8f
        animatable.animateTo(target, animationSpec)
    }
}
