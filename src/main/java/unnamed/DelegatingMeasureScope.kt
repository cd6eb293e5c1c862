/*
 * Provides a MeasureScope whose density and intrinsic queries all go to the wrapped
 * IntrinsicMeasureScope, while it keeps its own layout direction. Its layout call checks the
 * requested size and wraps it, with the alignment lines, in a DelegatingMeasureResult.
 */
package unnamed

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

class DelegatingMeasureScope(
  intrinsicMeasureScope: IntrinsicMeasureScope,
  layoutDirection: LayoutDirection,
) : MeasureScope, IntrinsicMeasureScope by intrinsicMeasureScope {
  override val layoutDirection: LayoutDirection = layoutDirection

  override fun layout(
    width: Int,
    height: Int,
    alignmentLines: Map<AlignmentLine, Int>,
    placementBlock: Placeable.PlacementScope.() -> Unit
  ): MeasureResult {
    // Negative sizes are clamped to zero before the range check, so a width of -5 becomes 0 and
    // passes.
    val clampedWidth = if (width < 0) 0 else width
    val clampedHeight = if (height < 0) 0 else height
    // Each dimension has to fit into 24 bits
    if ((clampedWidth and 0xffffff.inv()) != 0 || (clampedHeight and 0xffffff.inv()) != 0) {
      // Masking with the inverse of 0xffffff leaves bits only above 16777215, so a width of
      // 16777216 sets bit 24 and throws.
      throwError(
        "Size($clampedWidth x $clampedHeight) is out of range. Each dimension must be between 0 and 16777215."
      )
    }
    return DelegatingMeasureResult(clampedWidth, clampedHeight, alignmentLines)
  }
}
