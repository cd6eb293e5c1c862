/*
 * Computes a horizontal offset for an item inside an available width, which is packed in the upper
 * 32 bits of a Long. It uses a bias alignment and clamps the result so the item stays inside the
 * space.
 */
package unnamed

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection

class HorizontalAlignment(val alignment: BiasAlignment.Horizontal) : Measurer {
    override fun measure(anchor: IntRect, available: Long, itemWidth: Int, direction: LayoutDirection): Int {
        val availableWidth = (available shr 32).toInt()
        // When the item is at least as wide as the space, e.g. item 120 in width 100, the result
        // is round(-20 / 2) = -10 in both directions.
        if (itemWidth >= availableWidth) {
            // the item does not fit: center it over the available width
            return Math.round(
                (1 + (if (direction != LayoutDirection.Ltr) 0F * -1 else 0F)) * ((availableWidth - itemWidth) / 2F)
            )
        }
        // Clamps to [0, availableWidth - itemWidth]; for width 100 and item 40 that allows offsets
        // 0 to 60.
        return this.alignment.align(itemWidth, availableWidth, direction).coerceIn(0, availableWidth - itemWidth)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)return true
        if (other !is HorizontalAlignment)return false
        if (this.alignment != other.alignment)return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes only the bias and a constant zero, which agrees with equals comparing only the
        // alignment.
        return java.lang.Float.hashCode(this.alignment.bias) * 31 + Integer.hashCode(0)
    }

    override fun toString(): String {
        return "Horizontal(alignment=" + this.alignment + ", margin=" + 0 + ')'
    }
}
