/*
 * A functional interface that returns an Int from a rect, a Long sizes value, the bottom slot
 * width and the layout direction.
 */
package unnamed

import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection

fun interface Measurer {
    fun measure(
        size: IntRect,
        sizes: Long,
        bottomSlotWidth: Int,
        layoutDirection: LayoutDirection
    ): Int
}
