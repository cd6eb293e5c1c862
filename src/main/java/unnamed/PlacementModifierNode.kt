/*
 * Layout node that measures its child with the given constraints and places it at an offset that
 * placementBlock computes during placement.
 */
package unnamed

import androidx.compose.ui.Modifier

class PlacementModifierNode(@Suppress("UNUSED_PARAMETER") marker: Int) :
    Modifier.Node(), LayoutModifierNode {
    lateinit var placementBlock: Density.() -> IntOffset
    var hasLayer: Boolean = false

    constructor() : this(0) {
        throw NullPointerException()
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(
            width = placeable.width,
            height = placeable.height,
            alignmentLines = mapOf()
        ) {
            val offset = with(placementBlock) {
                this@measure.placementBlock().packedValue
            }
            // x is in the high 32 bits and y in the low 32 bits. For example, a packed value of
            // (10 shl 32) or 20 gives x = 10 and y = 20.
            val x = (offset shr 32).toInt()
            val y = (offset and 0xffffffffL).toInt()
            // hasLayer selects placeAt, and otherwise placeWithDefaults is used.
            if (hasLayer) {
                placeable.placeAt(x, y)
            } else {
                placeable.placeWithDefaults(x, y)
            }
        }
    }
}
