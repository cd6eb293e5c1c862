/*
 * Layout node that fixes its child's width to a fraction of the integer in fractionState. It keeps
 * the incoming height bounds and places the child at the origin at its measured size.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

class ProportionalSizeModifier : Modifier.Node(), LayoutModifierNode {
    var fraction: Float = 0f
    var fractionState: State<Int>? = null

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // A missing state or a value of Int.MAX_VALUE leaves px at Int.MAX_VALUE, which passes the
        // incoming width bounds through. A value of 300 with fraction 0.5 gives px 150, used as
        // both minimum and maximum width.
        val px = fractionState?.takeIf { it.value != Int.MAX_VALUE }?.let {
            Math.round(it.value * fraction)
        } ?: Int.MAX_VALUE
        val w = if (px == Int.MAX_VALUE) constraints.minWidth else px
        val h = constraints.minHeight
        val p = measurable.measure(Constraints(w, px.takeIf { it != Int.MAX_VALUE } ?: constraints.maxWidth, h, constraints.maxHeight))
        val dWidth = p.width
        val dHeight = p.height
        return layout(dWidth, dHeight, kotlin.collections.emptyMap()
        ) { p.place(0, 0) }
    }
}
