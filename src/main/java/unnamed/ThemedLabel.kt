/*
 * Draws a label on an elevated surface. The container color is tinted for the total elevation: the
 * inherited LocalAbsoluteElevation plus startOffset. When color is specified, a remembered
 * CaretDrawer supplies a modifier placed ahead of the caller's. The surface is bounded by the
 * label size constants and hosts the content through LabelContent.
 */
package unnamed

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun ThemedLabelContent(
    modifierFactory: ModifierFactory,
    modifier: Modifier,
    color: Long,
    seriesFactory: SeriesFactory,
    colors: FourColorValues,
    startOffset: Float = ElevationDefaults.TonalElevation,
    anchorOffset: Float = ShadowDefaults.ShadowElevation,
    content: @Composable () -> Unit,
) {
    // For example, an inherited elevation of 1 plus a startOffset of 3 gives 4 for the tint.
    val absoluteElevation = LocalAbsoluteElevation.current.value + startOffset
    val elevatedColor = elevatedSurfaceColor(LocalColorPalette.current, colors.containerColor, absoluteElevation)
    var labelModifier = modifier
    // This packed value marks an unspecified size; no caret is drawn then.
    if (color != 9205357640488583168L) {
        val density = LocalScreenDensity.current
        val configuration = LocalConfiguration.current
        // Keyed on all four inputs, so the drawer is rebuilt only when one of them changes.
        val drawer = remember(density, configuration, elevatedColor, color) {
            CaretDrawer(density, configuration, elevatedColor, color)
        }
        // The caret modifier comes first in the chain, ahead of the caller's modifier.
        labelModifier = modifierFactory.create(drawer).then(modifier)
    }
    // Size bounds are applied after the caret and caller modifiers.
    ElevatedSurface(
        modifier = labelModifier.sizeIn(minWidth = LabelMinWidth, minHeight = LabelMinHeight, maxWidth = LabelMaxWidth),
        shape = seriesFactory,
        color = colors.containerColor,
        tonalElevation = startOffset,
        shadowElevation = anchorOffset,
    ) {
        LabelContent(colors, content)
    }
}
