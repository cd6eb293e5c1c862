/*
 * Picks the size animation spec for a visibility segment: the enter transition's for PreEnter to
 * Visible, the exit transition's for Visible to PostExit, otherwise the default.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class EnterExitTransitionSelector(val enterTransition: EnterTransition, val exitTransition: ExitTransition) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {

        val segment = p1 as AnimationTransition.Segment<AnimatedVisibilityState>
        if (segment.matches(AnimatedVisibilityState.PreEnter, AnimatedVisibilityState.Visible)) {

            // Falls back to the default spec when the transition has no sizeChange.
            return enterTransition.data.sizeChange?.animationSpec ?: EnterExitDefaults.defaultSizeAnimationSpec
        } else if (segment.matches(AnimatedVisibilityState.Visible, AnimatedVisibilityState.PostExit)) {
            return exitTransition.data.sizeChange?.animationSpec ?: EnterExitDefaults.defaultSizeAnimationSpec
        } else {
            return EnterExitDefaults.defaultSizeAnimationSpec
        }
    }
}
