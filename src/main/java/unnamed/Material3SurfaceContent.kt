/*
 * Draws content inside a Box that carries the surface's shape, background, border and shadow and
 * is marked as an accessibility traversal group. The caller's modifier comes first, so its size
 * and padding apply outside the surface styling.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp

@Composable
fun SurfaceContent(
    modifier: Modifier,
    shape: Shape,
    color: Color,
    elevation: Dp,
    border: BorderStroke?,
    shadowElevation: Dp,
    content: @Composable () -> Unit
) {
    // The background comes from both color and elevation; shadowElevation feeds only the shadow.
    val backgroundColor = surfaceColorAtElevation(color, elevation)
    // Converted with the current density, e.g. 4.dp at density 2 gives 8f pixels.
    val shadowElevationPx = with(LocalDensity.current) { shadowElevation.toPx() }
    Box(
        modifier = modifier
            .surface(shape, backgroundColor, border, shadowElevationPx)
            .semantics(mergeDescendants = false) { isTraversalGroup = true }
            .pointerInput(Unit) {},
        propagateMinConstraints = true
    ) {
        content()
    }
}
