/*
 * Static style tokens: theme keys for color, shape and type, plus float elevations.
 */
package unnamed

object PrimaryActionTokens {

    val primaryColor: ColorKey = ColorKey.Primary

    val baseElevation: Float = ElevationLevels.base

    val cornerShape: ShapeKey = ShapeKey.CornerFull

    val onSurfaceColor: ColorKey = ColorKey.OnSurface

    /**
     * Aliases read earlier vals, so declaration order matters; a forward reference would read 0f.
     */
    val restingElevation: Float = baseElevation

    val mutedColor: ColorKey = onSurfaceColor

    val activeElevation: Float = restingElevation

    val raisedElevation: Float = ElevationLevels.raised

    val onPrimaryColor: ColorKey = ColorKey.OnPrimary

    val bodyLarge: TypographyKey = TypographyKey.BodyLarge

    val settledElevation: Float = activeElevation

}
