package unnamed

import androidx.compose.ui.unit.IntRect as MeasureContext
import androidx.compose.ui.unit.LayoutDirection as MeasureDirection

/**
 * A fun interface, so a lambda can implement it; the result is an Int.
 */
fun interface Measurer {
    fun measure(
        size: MeasureContext,
        sizes: Long,
        bottomSlotWidth: Int,
        layoutDirection: MeasureDirection
    ): Int
}
