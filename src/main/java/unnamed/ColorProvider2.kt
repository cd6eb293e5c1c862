/*
 * Picks a content colour and ripple alphas from the current content colour's luminance and from
 * whether the colour scheme is light.
 */
package unnamed

import androidx.compose.runtime.Composable

object ColorProvider2 : ItemMetrics {
    @Composable
    override fun sizeOf(): Long {
        val color = ContentColors.default.current.value
        // Only a dark scheme with dark content (luminance below 0.5) swaps in Color.DefaultColor;
        // every other case keeps the content colour.
        return if (!LocalColorScheme.current.isLight && color.luminance() < 0.5) {
            Color.DefaultColor
        } else {
            color
        }
    }

    @Composable
    override fun resolve(): RippleAlpha {
        val color = ContentColors.default.current.value
        return if (LocalColorScheme.current.isLight) {
            if (color.luminance() > 0.5) {
                RippleAlphaDefaults.largePadding
            } else {
                RippleAlphaDefaults.mediumPadding
            }
        } else {
            RippleAlphaDefaults.smallPadding
        }
    }
}
