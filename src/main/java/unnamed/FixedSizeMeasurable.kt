/*
 * A placeable with a fixed measured size that provides no alignment lines and ignores placement
 * requests.
 */
package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class FixedSizeMeasurable(measuredWidth: Int, measuredHeight: Int) : Placeable() {
    init {
        // Setting measuredSize once in init fixes the width and height for the object's whole
        // life.
        measuredSize = IntSize(measuredWidth, measuredHeight)
    }

    override fun get(alignmentLine: AlignmentLine): Int {
        // Int.MIN_VALUE is the value Compose uses for an alignment line that is not provided.
        return Int.MIN_VALUE
    }

    override fun placeAt(position: IntOffset, zIndex: Float, layerBlock: (GraphicsLayerScope.() -> Unit)?) {
    }
}
