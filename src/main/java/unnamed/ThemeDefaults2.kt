/*
 * Exposes two fixed theme tokens: an outline colour role and a corner shape.
 */
package unnamed

object ThemeDefaults2 {
    val colorRole: ColorToken
        get() = ColorToken.Outline
    val cornerShape: ShapeToken
        get() = ShapeToken.CornerNone
}
