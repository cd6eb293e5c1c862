/*
 * Supplies the Float animation spec for a Boolean transition segment: a 150 ms standard-eased
 * tween when moving from false to true, and a 75 ms one for any other segment.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object AnimationSpecLambda :
    Lambda<FiniteAnimationSpec<Float>>(3),
    (Transition.Segment<Boolean>, Composer, Int) -> FiniteAnimationSpec<Float> {
    override fun invoke(
        segment: Transition.Segment<Boolean>,
        composer: Composer,
        changed: Int
    ): FiniteAnimationSpec<Float> {
        composer.startReplaceGroup(-281714272)
        val spec = if (segment.isTransitioningTo(false, true)) {
            tween(durationMillis = 150, easing = Easings.standard)
        } else {
            tween(durationMillis = 75, easing = Easings.standard)
        }
        composer.endReplaceGroup()
        return spec
    }
}
