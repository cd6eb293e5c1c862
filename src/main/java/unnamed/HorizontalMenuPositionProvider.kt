/*
 * Computes the x position of a menu from its anchor's bounds. The chosen point on the anchor is
 * lined up with the chosen point on the menu, then the offset is added in the direction of the
 * layout. `equals`, `hashCode` and `toString` are written by hand over the three properties, so
 * providers with the same settings compare equal.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class HorizontalMenuPositionProvider(
    val menuAlignment: Alignment.Horizontal,
    val anchorAlignment: Alignment.Horizontal,
    val offset: Int,
) : HorizontalMenuPosition {

    override fun position(
        anchorBounds: IntRect,
        windowSize: IntSize,
        menuWidth: Int,
        layoutDirection: LayoutDirection
    ): Int {
        // Compute horizontal position.
        val anchorX = anchorAlignment.align(0, anchorBounds.width, layoutDirection)

        // For example, take an anchor with left 100 and width 40, `End` for both alignments, menu
        // width 80 and offset 8 in LTR. That gives 100 + 40 - 80 + 8 = 68, so the menu's right
        // edge sits 8 pixels past the anchor's right edge.
        return anchorBounds.left + anchorX + -menuAlignment.align(
            0,
            menuWidth,
            layoutDirection
        ) + (if (layoutDirection == LayoutDirection.Ltr) {
            // The offset changes sign in RTL, so a positive offset always moves the menu toward
            // the end side.
            offset
        } else {
            -offset
        })
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalMenuPositionProvider) return false

        if (menuAlignment != other.menuAlignment) return false
        if (anchorAlignment != other.anchorAlignment) return false
        return offset == other.offset
    }

    /**
     * Combines the same three properties that `equals` compares, using the multiplier 31.
     */
    override fun hashCode(): Int {
        var result = menuAlignment.hashCode()
        result = 31 * result + anchorAlignment.hashCode()
        result = 31 * result + offset
        return result
    }

    override fun toString(): String =
        "Horizontal(menuAlignment=$menuAlignment, anchorAlignment=$anchorAlignment, offset=$offset)"
}
