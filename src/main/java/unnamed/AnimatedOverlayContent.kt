/*
 * Holds every argument of one AnimatedOverlays.AnimatedOverlay call and replays that call each
 * time it is invoked with a Composer. The second invoke argument is ignored. Instead, the two
 * stored flag words are converted with SingletonPolicy.interleaveBits and passed as the last two
 * arguments.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState

class AnimatedOverlayContent(
    val animatable: AnimatableValue<Float, AnimationVector1D>,
    val shape: OverlayShape,
    val enterTransition: MutableState<OverlayTransition>,
    val exitTransition: MutableState<OverlayTransition>,
    val modifier: Modifier,
    val contentPadding: ComposableLambda,
    val contentColor: SeriesFactory,
    val alignment: OverlayAlignment,
    val offsetX: Float,
    val offsetY: Float,
    val spec: NamedInsets,
    val changedFlags: Int,
    val changedFlagsHigh: Int
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, composerIsValid: Int) {
        // The or 1 sets the lowest bit of the first flag word before conversion, so a stored 0b100
        // goes in as 0b101.
        AnimatedOverlays.AnimatedOverlay(
            animatable,
            shape,
            enterTransition,
            exitTransition,
            modifier,
            contentPadding,
            contentColor,
            alignment,
            offsetX,
            offsetY,
            spec,
            composer,
            SingletonPolicy.interleaveBits(changedFlags or 1),
            SingletonPolicy.interleaveBits(changedFlagsHigh)
        )
    }
}
