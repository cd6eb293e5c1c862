package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * MeasurePolicy for a Box without content: it takes the minimum size allowed by the
 * constraints and places nothing.
 */
object BoxMeasurePolicy : MeasurePolicy {
        override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
                // Only the minimum size is used, so loose constraints with min 0 give a 0x0 box,
                // and any measurables are ignored.
                val width = constraints.minWidth
                val height = constraints.minHeight
                return layout(width, height, emptyMap()) {}
        }
}
