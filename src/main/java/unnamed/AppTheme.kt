package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/** The app's colours in the composition; AppTheme provides them. */
val LocalAppColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { AppColors.light }
val LocalColors: ProvidableCompositionLocal<AppColors> get() = LocalAppColors
val LocalColorPalette: ProvidableCompositionLocal<AppColors> get() = LocalAppColors
val LocalAppColorPalette: ProvidableCompositionLocal<AppColors> get() = LocalAppColors
val LocalDigaColors: ProvidableCompositionLocal<AppColors> get() = LocalAppColors

/** The Material 3 colour scheme made from the app's colours, as MaterialTheme has it too. */
val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> =
    staticCompositionLocalOf { AppColors.light.toColorScheme() }

/** The app's text styles in the composition, as MaterialTheme has them too. */
val LocalTypography: ProvidableCompositionLocal<Typography> = staticCompositionLocalOf { themeTextStyles }
val LocalAppTypography: ProvidableCompositionLocal<Typography> get() = LocalTypography
val LocalTextStyles: ProvidableCompositionLocal<Typography> get() = LocalTypography

val appShapes = Shapes(
    extraSmall = RoundedCornerShape(4.dp),
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(16.dp),
    extraLarge = RoundedCornerShape(24.dp),
)

val Shapes.cornerShape get() = large

/** The app's shapes in the composition, as MaterialTheme has them too. */
val LocalShapes: ProvidableCompositionLocal<Shapes> = staticCompositionLocalOf { appShapes }

/**
 * The app's look: its colours for a light or a dark background (by default as the system is
 * set), its text styles and shapes, given to Material 3's and Material's MaterialTheme and to
 * the app's own locals. Material's AppTypography has the light theme's text colour in its
 * styles, so the dark theme gives Material the plain styles in the app's font instead.
 */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colors = if (darkTheme) AppColors.dark else AppColors.light
    val colorScheme = remember(colors) { colors.toColorScheme() }
    val materialColors = remember(colors) { colors.toMaterialColors() }
    androidx.compose.material.MaterialTheme(
        colors = materialColors,
        typography = if (darkTheme) androidx.compose.material.Typography(AppFonts.interRegular) else AppTypography,
    ) {
        MaterialTheme(colorScheme = colorScheme, typography = themeTextStyles, shapes = appShapes) {
            CompositionLocalProvider(
                LocalAppColors provides colors,
                LocalColorScheme provides colorScheme,
                LocalTypography provides themeTextStyles,
                LocalShapes provides appShapes,
                content = content,
            )
        }
    }
}

private val themedContent: @Composable (Boolean, @Composable () -> Unit) -> Unit =
    { darkTheme, content -> AppTheme(darkTheme, content) }

private val defaultThemedContent: @Composable (@Composable () -> Unit) -> Unit =
    { content -> AppTheme(content = content) }

/**
 * The theme as the screens that pass the composer themselves reach it: AppTheme's locals, and
 * AppTheme around a composable lambda.
 */
object AppTheme {
    val localColors: ProvidableCompositionLocal<AppColors> get() = LocalAppColors
    @get:JvmName("getLocalColorsLocal")
    val LocalColors: ProvidableCompositionLocal<AppColors> get() = LocalAppColors

    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    @OptIn(InternalComposeApi::class)
    fun colors(composer: Composer): AppColors = composer.consume(LocalAppColors)

    @OptIn(InternalComposeApi::class)
    fun typography(composer: Composer): Typography = composer.consume(LocalTypography)

    @OptIn(InternalComposeApi::class)
    fun shapes(composer: Composer): Shapes = composer.consume(LocalShapes)

    // A composable lambda is a ComposableLambda at run time, whose invoke takes the composer and
    // the changed bits after the lambda's own arguments.

    /** AppTheme(darkTheme, content). */
    fun Themed(darkTheme: Boolean, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
        (themedContent as ComposableLambda).invoke(darkTheme, content, composer, changed)
    }

    /** AppTheme(content) with the system's light or dark setting. */
    fun wrap(content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
        (defaultThemedContent as ComposableLambda).invoke(content, composer, changed)
    }

    fun appTheme(content: (Composer, Int) -> Any?, composer: Composer, changed: Int) = wrap(content, composer, changed)

    fun AccessCodeContent(content: (Composer, Int) -> Any?, composer: Composer, changed: Int) = wrap(content, composer, changed)
}

/** The app's theme around a screen's content, under the name the force-update and goals screens call it by. */
@Composable
fun WeightLogSuccessContent(content: @Composable () -> Unit) = AppTheme(content = content)
