/*
 * Wraps ToggleDefaults.Container in a composable lambda. It passes the checked and enabled flags,
 * the interaction source as the press state, and the switch colors and shape as the thumb color
 * and shape.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

fun ToggleContentLambda(
    isChecked: Boolean,
    isEnabled: Boolean,
    interactionSrc: MutableInteractionSource,
    switchColor: SwitchColors,
    switchShape: Shape
): @Composable () -> Unit =
{
    ToggleDefaults.Container(
        isOn = isChecked,
        activeState = isEnabled,
        pressState = interactionSrc,
        thumbColor = switchColor,
        thumbShape = switchShape
    )
}
