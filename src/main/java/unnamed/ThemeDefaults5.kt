/*
 * Theme-key defaults for shape, color and typography, the same keys PrimaryActionTokens uses.
 */
package unnamed

object ThemeDefaults5 {

    val cornerShape: ShapeKey = ShapeKey.CornerFull

    val onSurfaceColor: ColorKey = ColorKey.OnSurface

    val primaryColor: ColorKey = ColorKey.Primary

    val bodyLarge: TypographyKey = TypographyKey.BodyLarge

}
