package unnamed

import androidx.compose.runtime.Composable

/**
 * Index 0 (primary) uses the defaults and the local content tint. Every other index derives from
 * Color.Default.
 */
class ColorProviderOption(private val index: Int) : ItemMetrics {
    @Composable
    override fun resolve(): RippleAlphaSet =
        when (index) {
            0 -> defaultRippleAlpha
            // The alpha set follows how light the base color is
            else -> if (Color.Default.luminance() > 0.5) lightContentRippleAlpha else darkContentRippleAlpha
        }

    @Composable
    override fun sizeOf(): Long =
        when (index) {
            // This returns the packed value of the current content tint.
            0 -> LocalContentTint.current.value
            else -> {
                Color.Default.luminance()
                Color.Default.value
            }
        }

    companion object {
        @JvmField
        val primary = ColorProviderOption(0)

        @JvmField
        val secondary = ColorProviderOption(1)
    }
}
