/*
 * Wraps content in a surface-like box. First the background color is adjusted for
 * absoluteElevation using the current elevation overlay. That color is then handed to surface
 * together with the shape and the shadow elevation.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp

@Composable
fun ContentWithPaddingLambda(
    modifier: Modifier,
    shape: Shape,
    backgroundColor: Color,
    absoluteElevation: Dp,
    elevation: Dp,
    content: @Composable () -> Unit,
) {
    val surfaceColor = surfaceColorAtElevation(
        backgroundColor,
        LocalElevationOverlay.current,
        absoluteElevation
    )
    // The empty pointerInput makes the box a hit-test target. isTraversalGroup keeps the children
    // together in accessibility traversal. propagateMinConstraints passes the box's minimum size
    // down to the content.
    Box(
        modifier.surface(shape, surfaceColor, elevation)
            .semantics(mergeDescendants = false) { isTraversalGroup = true }
            .pointerInput(Unit) {},
        propagateMinConstraints = true
    ) {
        content()
    }
}
