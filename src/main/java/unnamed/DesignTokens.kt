/*
 * Groups shared style tokens. dividerSpacing, iconSize and baseSpacing all chain back to
 * borderWidth, so changing borderWidth changes all four.
 */
package unnamed

// Styles and Dimensions
internal object DesignTokens {
    val borderWidth = ElevationTokens.Level0
    val cornerShape = ShapeKeyTokens.CornerMedium
    val dividerSpacing = borderWidth
    val containerPadding = ElevationTokens.Level3
    val iconSize = dividerSpacing
    val labelSpacing = ElevationTokens.Level1

    val containerColor = ColorSchemeKeyTokens.SurfaceContainerHighest
    val variantColor = ColorSchemeKeyTokens.SurfaceVariant
    val iconOpacity = 0.38f
    val baseSpacing = iconSize

}
