/*
 * Animation target that runs an animation from the given value and velocity, using the spec stored
 * at construction.
 */
package unnamed

internal class ProgressAnimationPresenter : AnimationTarget {
    private val builder: Any

    constructor(analytics: Analytics) {
        builder = analytics
    }

    constructor(builder: AnimationSpec) {
        this.builder = builder
    }

    override suspend fun animateTo(
        builderArg: ValueHolder,
        initialValue: Float,
        velocity: Float,
        dep: AnimationBounds
    ): AnimationValueHolder {
        // The animation state starts at 0 with the caller's velocity, while initialValue is passed
        // to the runner separately.
        return AnimationRunner.animate(
            builderArg,
            initialValue,
            createAnimationState(0f, velocity),
            builder as AnimationSpec,
            dep
        )
    }
}
