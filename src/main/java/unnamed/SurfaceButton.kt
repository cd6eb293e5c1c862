/*
 * Draws a fixed-size clickable surface button whose default colors follow the ambient content
 * tint. The box is first widened to the minimum touch target, then sized and clipped to the token
 * size and shape. It is filled with the enabled or disabled container color and shows an unbounded
 * ripple whose radius is half the size. Content sees the matching enabled or disabled color
 * through LocalContentTint.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MinimumInteractiveModifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.semantics.Role

@Composable
fun SurfaceButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SurfaceButtonColors = surfaceButtonColors(),
    content: @Composable () -> Unit
) {
    val stateLayerSize = SurfaceButtonTokens.StateLayerSize
    Box(
        modifier = modifier
            .then(MinimumInteractiveModifier)
            .size(stateLayerSize)
            .clip(resolveShape(SurfaceButtonTokens.StateLayerShape))
            .background(color = if (enabled) colors.containerColor else colors.disabledContainerColor)
            .clickable(
                interactionSource = null,
                indication = rememberButtonRipple(bounded = false, radius = stateLayerSize / 2),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        val contentColor =
            if (enabled) colors.contentColor else colors.disabledContentColor
        CompositionLocalProvider(LocalContentTint provides contentColor, content = content)
    }
}

// Default colors follow the current content color; the base set is cached on the color scheme
@Composable
private fun surfaceButtonColors(): SurfaceButtonColors {
    val contentColor = LocalContentTint.current
    val colorScheme = LocalAppColorScheme.current
    // The cache lives on the shared color scheme, so the tint present on the first call fixes the
    // cached set for every later caller.
    var colors = colorScheme.surfaceButtonColorsCache
    if (colors == null) {
        // Containers stay transparent in both states, while disabled content uses the tint at 38%
        // alpha.
        colors = SurfaceButtonColors(
            Color.Transparent,
            contentColor,
            Color.Transparent,
            contentColor.copy(alpha = 0.38f)
        )
        colorScheme.surfaceButtonColorsCache = colors
    }
    // With the same tint, the cached object is reused. Otherwise a new set is built, and an
    // unspecified tint falls back to the cached content color.
    return if (colors.contentColor == contentColor) {
        colors
    } else {
        SurfaceButtonColors(
            colors.containerColor,
            contentColor.takeOrElse { colors.contentColor },
            colors.disabledContainerColor,
            contentColor.copy(alpha = 0.38f).takeOrElse { colors.disabledContentColor }
        )
    }
}
