/*
 * Publishes scroll-range semantics for a chart. The current and maximum positions of bounds are
 * read later as floats, and they are applied as a filled or a plain range depending on
 * fillEnabled.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ChartModifierNode : Modifier.Node(), SemanticsProvider {
    /**
     * Must be assigned before semantics are applied, or reading it throws.
     */
    lateinit var bounds: ScrollPosition
    var fillEnabled: Boolean = false

    override fun applySemantics(scope: SemanticsPropertyReceiver) {
        Logger3.prepare(scope)
        val yRange = AxisRange(
            { bounds.current.read().toFloat() },
            { bounds.max.read().toFloat() },
        )

        if (fillEnabled) {
            Logger3.applyFilledRange(scope, yRange)
        } else {
            Logger3.applyRange(scope, yRange)
        }
    }
}
