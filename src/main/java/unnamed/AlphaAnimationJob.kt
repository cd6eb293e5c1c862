/*
 * Wraps one suspending animation of a state layer's alpha toward a fixed target with a given spec.
 */
package unnamed

class AlphaAnimationJob(
    private val stateLayer: StateLayer,
    private val targetAlpha: Float,
    private val animationSpec: TweenAnimation<Float>,
) {
    suspend fun run() {
        stateLayer.alpha.animateTo(targetAlpha, animationSpec)
    }
}
