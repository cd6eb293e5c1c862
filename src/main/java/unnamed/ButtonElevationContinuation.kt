/*
 * Moves an elevation Animatable to a new target. Nothing happens when the target is unchanged, a
 * disabled button jumps straight there, and an enabled one animates, with the previous interaction
 * inferred from the current target.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

suspend fun ButtonElevationContinuation(
    animatable: Animatable<Dp, AnimationVector1D>,
    targetElevation: Dp,
    enabled: Boolean,
    elevation: ButtonElevation,
    interaction: Interaction?,
) {
    if (animatable.targetValue != targetElevation) {
        if (!enabled) {
            animatable.snapTo(targetElevation)
        } else {
            // Checked in order, so if the pressed and hovered elevations are equal, the previous
            // state counts as a press; an unmatched value gives null.
            val lastInteraction = when (animatable.targetValue) {
                elevation.pressedElevation -> PressInteraction.Press(Offset.Zero)
                elevation.hoveredElevation -> HoverInteraction.Enter()
                elevation.focusedElevation -> FocusInteraction.Focus()
                else -> null
            }
            animatable.animateElevation(targetElevation, lastInteraction, interaction)
        }
    }
}
