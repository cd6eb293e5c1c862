/*
 * Fills its whole draw area with one solid color, using whatever alpha and color filter Compose
 * pushes in before drawing.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class ColorPainter(
    private val color: Color,
) : Painter() {

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null

    /**
     * Unspecified, so it fills whatever bounds it is given.
     */
    override val intrinsicSize: Size
        get() = Size.Unspecified

    /**
     * Returning true tells Compose that onDraw applies this alpha itself.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        drawRect(color = color, alpha = alpha, colorFilter = colorFilter)
    }

    /**
     * Compares only color, matching hashCode; alpha and filter are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPainter) return false

        return color == other.color
    }

    override fun hashCode(): Int = color.hashCode()

    override fun toString(): String = "ColorPainter(color=$color)"
}
