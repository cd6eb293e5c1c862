package unnamed

import android.graphics.Shader

/**
 * Linear gradient the size of the drawn area, shifted by the animated fraction of that size.
 */
class SlidingGradientBrush(
    @JvmField val colors: List<Color>,
    @JvmField val animation: GradientAnimation.Values
) : ShaderBrushBase() {

    /**
     * Start and end share one offset, so the gradient keeps the area's size while it slides.
     * Example: width 100, fraction 0.5 gives x from 50 to 150.
     */
    override fun createShader(size: Long): Shader {
        val width = SizePacking.width(size)
        val fraction = animation.fraction
        val startX = (fraction.value as Number).toFloat() * width
        val height = SizePacking.height(size)
        val startY = (fraction.value as Number).toFloat() * height
        return ComposeHelpers.linearGradient(
            ComposeHelpers.offset(startX, startY),
            ComposeHelpers.offset(SizePacking.width(size) + startX, SizePacking.height(size) + startY),
            colors,
            null,
            2
        )
    }
}
