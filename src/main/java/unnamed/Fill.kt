/*
 * Fill description made of a color, an optional shader brush and an alpha. It combines two fills,
 * and the Unspecified object means no value has been set.
 */
package unnamed

import androidx.compose.ui.graphics.Color

interface Fill {
    // Two brush styles keep the other's brush; a NaN alpha falls back to this one's alpha.
    infix fun merge(other: Fill): Fill = when {
        // Example: this alpha 0.5 merged with another brush whose alpha is NaN gives the other's
        // brush with alpha 0.5.
        other is BrushStyle && this is BrushStyle -> {
            val prevAlpha = if (other.alpha.isNaN()) this.alpha else other.alpha
            BrushStyle(other.value, prevAlpha)
        }

        other is BrushStyle && this !is BrushStyle -> other
        other !is BrushStyle && this is BrushStyle -> this
        else -> other.takeOrElse { this }
    }

    fun takeOrElse(block: () -> Fill): Fill =
        if (this != Unspecified) this else block()

    val color: Color
    val brush: ShaderBrush?
    val alpha: Float

    /**
     * Has no color and no brush, and its alpha is NaN, so merging a brush style into it keeps the
     * brush's own alpha.
     */
    object Unspecified : Fill {
        override val color: Color
            get() = Color.Unspecified
        override val brush: ShaderBrush?
            get() = null

        override val alpha: Float
            get() = Float.NaN
    }
}
