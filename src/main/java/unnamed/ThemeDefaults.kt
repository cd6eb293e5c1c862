/*
 * Holds one color scheme, built from brand and theme color tokens in fixed positional order plus
 * two trailing integers.
 */
package unnamed

internal object ThemeDefaults {

    @JvmField
    val colorScheme: LocalColors = LocalColorsFactory.create(
        BrandColors.primary,
        ThemeColors.base,
        BrandColors.secondary,
        ThemeColors.contrast,
        ThemeColors.base,
        ThemeColors.contrast,
        ThemeColors.base,
        ThemeColors.contrast,
        ThemeColors.muted,
        ThemeColors.base,
        ThemeColors.base,
        ThemeColors.contrast,
        ThemeColors.highlight,
        ThemeColors.muted,
        ThemeColors.outline,
        ThemeColors.base,
        ThemeColors.shade,
        ThemeColors.base,
        ThemeColors.base,
        -147324516,
        12
    )
}
