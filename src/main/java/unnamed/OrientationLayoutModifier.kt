/*
 * A layout node measures its single child with the minimum size relaxed on one axis. It then
 * clamps its own size to the incoming constraints and places the child at the offset returned by
 * the alignment function.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

private class OrientationLayoutModifier : Modifier.Node(), LayoutModifier {
  var orientation: Orientation? = null
  var alignment: ((IntSize, LayoutDirection) -> IntOffset)? = null

  override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
    // For Vertical the minimum height drops to 0 and the minimum width is kept; for Horizontal the
    // reverse. With orientation null both minimums are 0, and the maximums always pass through.
    val orientationConstraints = Constraints(
      minWidth = if (orientation == Orientation.Vertical) constraints.minWidth else 0,
      maxWidth = constraints.maxWidth,
      minHeight = if (orientation == Orientation.Horizontal) constraints.minHeight else 0,
      maxHeight = constraints.maxHeight,
    )

    val placeable = measurable.measure(orientationConstraints)
    // The child may be smaller than this node: with minHeight 100, a child 40 high gives a height
    // of 100 and 60 spare pixels for alignment.
    val width = placeable.width.coerceIn(constraints.minWidth, constraints.maxWidth)
    val height = placeable.height.coerceIn(constraints.minHeight, constraints.maxHeight)

    return layout(width, height) {
      // alignment must be set before placement, because the cast throws while it is null.
      val offset = (alignment as (IntSize, LayoutDirection) -> IntOffset).invoke(
        IntSize(width - placeable.width, height - placeable.height),
        this@measure.layoutDirection,
      )
      placeable.placeRelative(offset)
    }
  }
}
