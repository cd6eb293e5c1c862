/*
 * Maps a visibility state to a float: 1 when visible, otherwise a scale read from the enter or
 * exit transition, falling back to 1 when it is null.
 */
package unnamed

class TransitionAlphaLambda(
    val enterTransition: EnterTransition,
    val exitTransition: ExitTransition
) : (AnimationVisibilityState) -> Float {
    override fun invoke(state: AnimationVisibilityState): Float {
        return when (state) {
            AnimationVisibilityState.Visible -> 1f
            AnimationVisibilityState.PreEnter -> enterTransition.a().d?.scale ?: 1f
            AnimationVisibilityState.PostExit -> exitTransition.a().d?.scale ?: 1f
        }
    }
}
