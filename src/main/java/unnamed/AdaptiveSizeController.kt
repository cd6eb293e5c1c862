package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.unit.Dp

class AdaptiveSizeController(
    var defaultValue: Dp,
    var mediumValue: Dp,
    var largeValue: Dp,
    var smallValue: Dp
) {

    val stateFlow: Animatable<Dp, AnimationVector1D> = Animatable(
        initialValue = defaultValue, Dp.VectorConverter
    )

    var previousState: GT0? = null

    var currentState: GT0? = null

    /**
     * Animates to the size that belongs to [animationSpec]. The state is recorded as the
     * previous state once the animation ends, also when it fails or is cancelled.
     */
    suspend fun updateState(animationSpec: GT0?) {
        // FM1.b maps to mediumValue, tO0 to largeValue, Iv0 to smallValue; null or any other state
        // falls back to defaultValue.
        val targetValue = when (animationSpec) {
            is FM1.b -> mediumValue
            is tO0 -> largeValue
            is Iv0 -> smallValue
            else -> defaultValue
        }
        // Set before animating, so applyCurrentState sees the new state even if this animation is
        // cancelled part way.
        currentState = animationSpec
        try {
            // When the size already matches, no animation runs, but previousState is still updated
            // by the finally block.
            if (stateFlow.value != targetValue) {
                stateFlow.runAnimation(targetValue, previousState, animationSpec)
            }
        } finally {
            previousState = animationSpec
        }
    }

    /**
     * Snaps to the size that belongs to the current state without animating.
     */
    suspend fun applyCurrentState() {
        val targetValue = when (currentState) {
            is FM1.b -> { mediumValue }
            is tO0 -> { largeValue }
            is Iv0 -> { smallValue }
            else -> { defaultValue }
        }
        // Unlike updateState, this early return leaves previousState unchanged.
        if (stateFlow.value == targetValue) return
        try {
            stateFlow.snapTo(targetValue)
        } finally {
            previousState = currentState
        }
    }
}
