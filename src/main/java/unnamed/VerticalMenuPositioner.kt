/*
 * Places a menu vertically by lining up a point on the anchor with a point on the menu, plus an
 * offset.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

data class Vertical(
    val menuAlignment: Alignment.Vertical,
    val anchorAlignment: Alignment.Vertical,
    val offset: Int,
) : VerticalMenuPosition {
    /**
     * windowSize is ignored; with anchor top 100, height 40, anchor aligned Bottom, menu aligned
     * Top and offset 8, the result is 8+100+40-0 = 148.
     */
    override fun position(anchorBounds: IntRect, windowSize: IntSize, menuHeight: Int): Int =
        offset + anchorBounds.top + anchorAlignment.align(0, anchorBounds.height) - menuAlignment.align(0, menuHeight)
}
