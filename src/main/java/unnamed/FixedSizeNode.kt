/*
 * A Placeable whose measured size is fixed at construction and which ignores every request to
 * place it.
 */
package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class FixedSizeNode(width: Int, height: Int) : Placeable() {
    init {
        measuredSize = IntSize(width, height)
    }

    /**
     * Int.MIN_VALUE marks every alignment line as unspecified for this node.
     */
    override fun get(alignmentLine: AlignmentLine): Int = Int.MIN_VALUE

    override fun placeAt(
        position: IntOffset,
        zIndex: Float,
        layerBlock: (GraphicsLayerScope.() -> Unit)?
    ) {
        // no-op
    }
}
