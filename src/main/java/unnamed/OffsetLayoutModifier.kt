package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A [Modifier.Node] that places its content at an offset of [offsetX] and [offsetY].
 */
class OffsetLayoutModifier : Modifier.Node(), LayoutModifierNode {

    /** The x-axis offset. */
    var offsetX: Dp = 0.dp

    /** The y-axis offset. */
    var offsetY: Dp = 0.dp

    /**
     * When `true`, the offset is placed relative to the layout direction,
     * so it is mirrored in right-to-left layouts.
     */
    var mirrored: Boolean = false

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // The layout reports the child's own size, so the offset moves the drawing without
        // changing the space it takes.
        return layout(placeable.width, placeable.height, emptyMap()) {
            if (mirrored) {
                // placeRelative flips x in right-to-left layouts, so an offsetX of 8 dp moves the
                // child left; place never flips.
                placeable.placeRelative(offsetX.roundToPx(), offsetY.roundToPx())
            } else {
                placeable.place(offsetX.roundToPx(), offsetY.roundToPx())
            }
        }
    }
}
