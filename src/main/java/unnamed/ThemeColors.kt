/*
 * Exposes the palette's accent color through one shared object.
 */
package unnamed

object ThemeColors {
    val accentColor = Palette.accent
}
