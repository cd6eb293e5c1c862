/*
 * Draws a tappable, selectable surface around any content by chaining a minimum touch size, an
 * elevated background and selection handling on one Box.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

// Selectable surface: minimum touch size, elevated background with border and shadow, then selection handling.
@Composable
fun SelectableButtonContent(
    modifier: Modifier,
    shape: Shape,
    color: Color,
    tonalElevation: Dp,
    border: BorderStroke?,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    shadowElevation: Dp,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .surface(
                shape = shape,
                backgroundColor = surfaceColorAtElevation(color, tonalElevation),
                border = border,
                shadowElevation = with(LocalDensity.current) { shadowElevation.toPx() },
            )
            .selectable(
                selected = selected,
                interactionSource = null,
                indication = rippleIndication(),
                enabled = enabled,
                onClick = onClick,
            ),
        propagateMinConstraints = true,
    ) {
        content()
    }
}
