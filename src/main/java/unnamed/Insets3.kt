/*
 * Fixed WindowInsets with four sides stored as dp floats. On each query, the requested side is
 * converted to whole pixels with the supplied density. Layout direction is ignored, so left and
 * right never swap in right-to-left layouts. Equality compares the sides as Dp, and toString
 * prints them as Dp values.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class Insets3(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) : WindowInsets {
    override fun getTop(density: Density): Int {
        // roundToPx rounds to the nearest pixel. For example, 8 at density 2.5 gives 20 px, and
        // 5.1 at density 2 gives 10.2, which rounds to 10.
        return with(density) { top.dp.roundToPx() }
    }

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
        return with(density) { right.dp.roundToPx() }
    }

    override fun getBottom(density: Density): Int {
        return with(density) { bottom.dp.roundToPx() }
    }

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
        return with(density) { left.dp.roundToPx() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Insets3) return false

        if (left.dp != other.left.dp) return false
        if (top.dp != other.top.dp) return false
        if (right.dp != other.right.dp) return false
        if (bottom.dp != other.bottom.dp) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the raw floats, which matches equals because Dp only wraps the same values.
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    @Suppress("LocalVariableName")
    override fun toString(): String {
        val _left = left.dp
        val _top = top.dp
        val _right = right.dp
        val _bottom = bottom.dp
        return "Insets(left=$_left, top=$_top, right=$_right, bottom=$_bottom)"
    }
}
