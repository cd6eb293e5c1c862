/*
 * Measures every child with the incoming constraints and places them all at the top-left corner.
 * The layout takes the size of the widest and the tallest child.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object MaxSizeMeasurePolicy : MeasurePolicy {
  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints,
  ): MeasureResult {
    val placeables = measurables.map { it.measure(constraints) }
    // With no children the layout is 0×0; for example, children of 40×10 and 20×30 give a 40×30
    // layout.
    return layout(
      width = placeables.maxOfOrNull { it.width } ?: 0,
      height = placeables.maxOfOrNull { it.height } ?: 0
    ) {
      placeables.forEach { it.place(0, 0) }
    }
  }

}
