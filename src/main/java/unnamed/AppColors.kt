/*
 * Two fixed colour sets, light and dark, each built from about thirty base tones. Most named
 * colours are getters that read one base tone, so changing a base tone changes every name that
 * reads it. toColorScheme and toMaterialColors place the base tones into Material 3 and Material
 * colour roles; AppTheme picks light or dark, calls both, and provides the results. The
 * companion's capitalised and bare getters always read the light set, whatever theme is active.
 * Its helper functions read from an AppColors or ColorScheme passed in.
 */
package unnamed

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * The app's colours: a small set of tones for a light or a dark background, and the names the
 * screens give them. Text tones are chosen to stay readable on background and surface; the info,
 * accent and highlight tones each come with the text tone that is read on them.
 */
@Immutable
class AppColors(
    val isLight: Boolean,
    val primary: Color,
    val onPrimary: Color,
    val primaryContainer: Color,
    val onPrimaryContainer: Color,
    val primary3: Color,
    val accent: Color,
    val accent1: Color,
    val onAccent1: Color,
    val highlight: Color,
    val onHighlight: Color,
    val background: Color,
    val surface: Color,
    val text1: Color,
    val text2: Color,
    val text3: Color,
    val text4: Color,
    val text5: Color,
    val neutral1: Color,
    val neutral2: Color,
    val neutral3: Color,
    val neutral6: Color,
    val neutral7: Color,
    val neutral10: Color,
    val outline: Color,
    val divider: Color,
    val error: Color,
    val infoBackground: Color,
    val infoBorder: Color,
    val infoText: Color,
) {
    /**
     * A getter with no state of its own, like all the names below, so it always matches primary.
     */
    val primary1: Color get() = primary

    /**
     * The main text names all resolve to text1, so a change to text1 moves titles, body text and
     * default labels together.
     */
    val text: Color get() = text1
    val textPrimary: Color get() = text1
    val primaryText: Color get() = text1
    val textColor: Color get() = text1
    val titleText: Color get() = text1
    val bodyText: Color get() = text1
    val defaultLabelColor: Color get() = text1
    /**
     * Labels and icons share text2.
     */
    val labelText: Color get() = text2
    val labelColor: Color get() = text2
    /**
     * Secondary text, descriptions, chart labels and weekday names all share text3.
     */
    val secondaryText: Color get() = text3
    val textSecondary: Color get() = text3
    val descriptionText: Color get() = text3
    val textBoring: Color get() = text3
    val chartLabel: Color get() = text3
    val dayOfWeekText: Color get() = text3
    /**
     * Hints and disabled text share text4, so they cannot be set apart without adding a base tone.
     */
    val hintTextColor: Color get() = text4
    val disabledText: Color get() = text4
    /**
     * Links use the primary tone, not a text tone.
     */
    val linkText: Color get() = primary
    val errorText: Color get() = error

    /**
     * Three names for one value, kept in step with the matching functions below.
     */
    val backgroundColor: Color get() = background
    val screenBackground: Color get() = background
    val contentBackground: Color get() = background
    /**
     * neutral7 serves as the secondary background and the fill behind images.
     */
    val secondaryBackground: Color get() = neutral7
    val imagePlaceholder: Color get() = neutral7
    val pictureBackground: Color get() = neutral7
    /**
     * Cards, pop-ups and toolbars use surface. It equals background in the light set but differs
     * in the dark set, so these stand apart only in dark theme.
     */
    val cardBackground: Color get() = surface
    val popupBackground: Color get() = surface
    val toolbarBackground: Color get() = surface
    /**
     * Headers pair primary with onPrimary, the same pair toColorScheme gives Material's primary
     * role.
     */
    val headerBackground: Color get() = primary
    val onHeader: Color get() = onPrimary
    val selectedDayBackground: Color get() = primary
    /**
     * Disabled fills reuse the divider tone.
     */
    val disabledBackground: Color get() = divider

    /**
     * Dividers, lines and the day-progress track share one value.
     */
    val dividerColor: Color get() = divider
    val lineColor: Color get() = divider
    val dayProgressTrack: Color get() = divider
    val outlineColor: Color get() = outline
    val iconColor: Color get() = text2
    val toolbarIcon: Color get() = text1
    val inactiveIcon: Color get() = text4
    val timelineDot: Color get() = primary
    val badgeColor: Color get() = error
    val rippleColor: Color get() = primary

    // The same colours as some screens call them.

    fun backgroundColor(): Color = background
    fun screenBackground(): Color = background
    fun itemTextColor(): Color = text1
    fun iconTint(): Color = text2
    /**
     * The pulse's base tone is the divider tone.
     */
    fun pulseBaseColor(): Color = divider

    /** The Material 3 colour scheme with these colours in its roles. */
    fun toColorScheme(): ColorScheme {
        // Starting from Material's light or dark scheme means every role not set in copy below
        // keeps that scheme's default for the same brightness.
        val base = if (isLight) lightColorScheme() else darkColorScheme()
        // tertiaryContainer is highlight at 16% alpha laid over background, which gives an opaque
        // colour. Each channel becomes 0.16 × highlight + 0.84 × background; for the light red
        // channel that is 0.16 × 173 + 0.84 × 255 ≈ 242.
        return base.copy(
            primary = primary,
            onPrimary = onPrimary,
            primaryContainer = primaryContainer,
            onPrimaryContainer = onPrimaryContainer,
            secondary = accent,
            onSecondary = background,
            secondaryContainer = accent1,
            onSecondaryContainer = onAccent1,
            tertiary = highlight,
            onTertiary = background,
            tertiaryContainer = highlight.copy(alpha = 0.16f).compositeOver(background),
            onTertiaryContainer = onHighlight,
            background = background,
            onBackground = text1,
            surface = surface,
            onSurface = text1,
            surfaceVariant = neutral7,
            onSurfaceVariant = text3,
            outline = outline,
            outlineVariant = divider,
            error = error,
        )
    }

    /** The same colours for the screens' Material (1) components. */
    fun toMaterialColors(): Colors {
        // Material's Colors has fewer roles. Here primaryVariant takes onPrimaryContainer,
        // secondaryVariant repeats accent, and onError reuses background.
        val base = if (isLight) lightColors() else darkColors()
        return base.copy(
            primary = primary,
            primaryVariant = onPrimaryContainer,
            secondary = accent,
            secondaryVariant = accent,
            background = background,
            surface = surface,
            error = error,
            onPrimary = onPrimary,
            onSecondary = background,
            onBackground = text1,
            onSurface = text1,
            onError = background,
        )
    }

    /**
     * In both sets text5 equals background, and outline equals neutral6.
     */
    companion object {
        /**
         * The set AppTheme uses when darkTheme is false. LocalAppColors and LocalColorScheme also
         * fall back to it when no AppTheme is above.
         */
        val light = AppColors(
            isLight = true,
            primary = Color(0xFF00796B),
            onPrimary = Color(0xFFFFFFFF),
            primaryContainer = Color(0xFFB2DFDB),
            onPrimaryContainer = Color(0xFF00332C),
            primary3 = Color(0xFF80CBC4),
            accent = Color(0xFFB34700),
            accent1 = Color(0xFFFFE0B2),
            onAccent1 = Color(0xFF4A2100),
            highlight = Color(0xFFAD1457),
            onHighlight = Color(0xFF4A0824),
            background = Color(0xFFFFFFFF),
            surface = Color(0xFFFFFFFF),
            text1 = Color(0xFF1A1A1A),
            text2 = Color(0xFF3D3D3D),
            text3 = Color(0xFF5C5C5C),
            text4 = Color(0xFF6E6E6E),
            text5 = Color(0xFFFFFFFF),
            neutral1 = Color(0xFF212121),
            neutral2 = Color(0xFF616161),
            neutral3 = Color(0xFF757575),
            neutral6 = Color(0xFF8A8A8A),
            neutral7 = Color(0xFFF5F5F5),
            neutral10 = Color(0xFFFAFAFA),
            outline = Color(0xFF8A8A8A),
            divider = Color(0xFFE0E0E0),
            error = Color(0xFFC62828),
            infoBackground = Color(0xFFE3F2FD),
            infoBorder = Color(0xFF90CAF9),
            infoText = Color(0xFF0D3C78),
        )

        /**
         * The same base tones with dark-background values.
         */
        val dark = AppColors(
            isLight = false,
            primary = Color(0xFF4DB6AC),
            onPrimary = Color(0xFF00201C),
            primaryContainer = Color(0xFF00504A),
            onPrimaryContainer = Color(0xFFB2DFDB),
            primary3 = Color(0xFF26A69A),
            accent = Color(0xFFFFB74D),
            accent1 = Color(0xFF5C2E00),
            onAccent1 = Color(0xFFFFE0B2),
            highlight = Color(0xFFF48FB1),
            onHighlight = Color(0xFFFFD9E4),
            background = Color(0xFF121212),
            surface = Color(0xFF1E1E1E),
            text1 = Color(0xFFEDEDED),
            text2 = Color(0xFFD0D0D0),
            text3 = Color(0xFFB5B5B5),
            text4 = Color(0xFFA0A0A0),
            text5 = Color(0xFF121212),
            neutral1 = Color(0xFFEDEDED),
            neutral2 = Color(0xFFBDBDBD),
            neutral3 = Color(0xFF9E9E9E),
            neutral6 = Color(0xFF8A8A8A),
            neutral7 = Color(0xFF262626),
            neutral10 = Color(0xFF1A1A1A),
            outline = Color(0xFF8A8A8A),
            divider = Color(0xFF3A3A3A),
            error = Color(0xFFEF9A9A),
            infoBackground = Color(0xFF0D2A45),
            infoBorder = Color(0xFF1E5A8C),
            infoText = Color(0xFFCFE5FB),
        )

        // The light colours, for styles and screens that read them outside a composition.

        val Primary: Color get() = light.primary
        /**
         * Disabled reads the light set's disabledText, which is text4.
         */
        val Disabled: Color get() = light.disabledText
        /**
         * Background and background would both compile to getBackground on the companion. The JVM
         * name keeps the two getters apart.
         */
        @get:JvmName("getBackgroundConstant")
        val Background: Color get() = light.background
        val background: Color get() = light.background
        val backgroundAlternate: Color get() = light.neutral7
        val neutral10: Color get() = light.neutral10
        val textPrimary: Color get() = light.text1
        val textSecondary: Color get() = light.text3
        val caption: Color get() = light.text3
        val accent: Color get() = light.accent
        val buttonText: Color get() = light.onPrimary
        val onBanner: Color get() = light.onPrimary
        /**
         * The confirm button's colour is the error tone.
         */
        val confirmButton: Color get() = light.error
        val infoBackground: Color get() = light.infoBackground
        val pictureBackground: Color get() = light.neutral7
        val libraryBackground: Color get() = light.surface
        val libraryContent: Color get() = light.text1

        // Colours that screens take from the current colours or colour scheme.

        fun textColor(colors: AppColors): Color = colors.textColor
        fun infoBackground(colors: AppColors): Color = colors.infoBackground
        /**
         * These helpers read roles of the scheme passed in. On a scheme from toColorScheme, B is
         * primaryContainer, E is neutral7, F is onPrimaryContainer, and the magenta helper gives
         * the blended tertiaryContainer.
         */
        fun backgroundColor(scheme: ColorScheme): Color = scheme.background
        fun getPaletteColorA(scheme: ColorScheme): Color = scheme.surface
        fun getPaletteColorB(scheme: ColorScheme): Color = scheme.primaryContainer
        fun getPaletteColorE(scheme: ColorScheme): Color = scheme.surfaceVariant
        fun getPaletteColorF(scheme: ColorScheme): Color = scheme.onPrimaryContainer
        fun getLightningMagenta(scheme: ColorScheme): Color = scheme.tertiaryContainer
    }
}

/** The name some screens give the app's colours. */
typealias ColorPalette = AppColors
