/*
 * Paints one solid color by setting it on the given paint wrapper. Any alpha other than one scales
 * the color's own alpha, then the wrapper's alpha is reset to one and its shader cleared.
 */
package unnamed

class SolidColorPainter(val color: Long) : Painter() {

    override fun paint(alpha: Float, size: Long, colorFilter: PaintWrapper) {
        // For example, a color with alpha 0.8 painted at alpha 0.5 is set with alpha 0.4.
        val filteredColor = if (alpha != 1.0f) Color.withAlpha(Color.alpha(color) * alpha, color) else color
        with(colorFilter) {
            this.alpha = 1.0f
            this.color = filteredColor
            if (this.shader != null) {
                this.shader = null
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolidColorPainter) return false
        return Color.areEqual(color, other.color)
    }

    override fun hashCode(): Int = color.hashCode()

    override fun toString(): String = "SolidColor(value=${Color.toColorString(color)})"
}
