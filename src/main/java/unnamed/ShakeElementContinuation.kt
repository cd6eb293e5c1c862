/*
 * Plays a short horizontal shake on the given animatable after a fixed pause, swinging between 1
 * and -1 before settling at 0.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.spring

suspend fun shakeElement(trigger: Boolean, animatable: Animatable<Float, AnimationVector>) {
    // The 300 ms pause runs even when trigger is false.
    kotlinx.coroutines.delay(300) // Wait before starting the shake animation
    if (trigger) {
        // Four springs alternate targets 1, -1, 1, -1, each suspending until finished.
        repeat(4) { index ->
            when {
                index % 2 == 0 -> animatable.animateTo(targetValue = 1f, animationSpec = spring(stiffness = 1000f))
                else -> animatable.animateTo(targetValue = -1f, animationSpec = spring(stiffness = 1000f))
            }
        }
        animatable.animateTo(0f) // Return to original position
    }
}
