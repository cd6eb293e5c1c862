/*
 * Wraps Material 3 buttons, theme lookups and small colour, shape and icon helpers so callers pass
 * button colours as ColorSet2 instead of ButtonColors. Colours leave through
 * ButtonColorDefaults.buttonColors, which converts Material's ButtonColors with toColorSet. They
 * come back through toButtonColors inside SurfaceComposable and OutlinedSurfaceComposable, just
 * before Material's button is called. The theme accessors read the current MaterialTheme or
 * LocalAppColors, so they can only be called during composition. A button's default colours can be
 * stored once per ColorScheme in a weak map.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Shapes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import java.util.WeakHashMap

// The Material 3 button names the app's buttons (MealButtonsKt) are written with. ColorSet2 holds a
// button's four colours in ButtonColors' order: container, content, disabled container, disabled content.

/** Material 3's ButtonDefaults, with the colours as ColorSet2. */
object ButtonColorDefaults {
    @Composable
    fun buttonElevation(defaultElevation: Dp): ButtonElevation = ButtonDefaults.buttonElevation(defaultElevation = defaultElevation)

    /**
     * Only the container colours can be set; the content and disabled content colours are never
     * passed, so they stay Material's defaults.
     */
    @Composable
    fun buttonColors(
        containerColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
    ): ColorSet2 = ButtonDefaults.buttonColors(containerColor = containerColor, disabledContainerColor = disabledContainerColor).toColorSet()

    val DefaultStyle: TextStyle = TextStyle.Default
}

/**
 * Reads the four colours in ButtonColors' constructor order, so toButtonColors below rebuilds the
 * same ButtonColors.
 */
fun ButtonColors.toColorSet() = ColorSet2(containerColor, contentColor, disabledContainerColor, disabledContentColor)

/**
 * The arguments are positional, so their order must match ButtonColors' constructor; reordering
 * them would recolour every button without a compile error.
 */
fun ColorSet2.toButtonColors() = ButtonColors(colorFirst, colorSecond, colorThird, colorFourth)

/** Material 3's filled Button. */
@Composable
fun SurfaceComposable(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    colors: ColorSet2 = ButtonColorDefaults.buttonColors(),
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    content: @Composable () -> Unit,
) = Button(onClick, modifier, enabled, shape, colors.toButtonColors(), elevation) { content() }

/** Material 3's OutlinedButton. */
@Composable
fun OutlinedSurfaceComposable(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.outlinedShape,
    colors: ColorSet2,
    border: BorderStroke?,
    content: @Composable () -> Unit,
) = OutlinedButton(onClick, modifier, enabled, shape, colors.toButtonColors(), border = border) { content() }

/** A plain text in a colour and style. */
@Composable
fun TextFieldComposable(value: String, color: Color, textStyle: TextStyle) = Text(text = value, color = color, style = textStyle)

/**
 * ReadOnlyComposable: it only reads composition locals, so it adds no group of its own, but it
 * still needs a composition to be called from.
 */
@Composable
@ReadOnlyComposable
fun themeShapes(): Shapes = MaterialTheme.shapes

@Composable
@ReadOnlyComposable
fun themeColors(): ColorScheme = MaterialTheme.colorScheme

/**
 * Returns the colours of the nearest LocalAppColors provider above the caller.
 */
@Composable
@ReadOnlyComposable
fun appColors(): AppColors = LocalAppColors.current

fun borderOf(width: Dp, color: Color) = BorderStroke(width, color)

val RoundShape: Shape = CircleShape

object ColorConstants {
    val White = Color.White
    val Transparent = Color.Transparent
    /**
     * Replaces only the alpha, e.g. withAlpha(0.38f, White) gives white at 38% opacity.
     */
    fun withAlpha(alpha: Float, color: Color) = color.copy(alpha = alpha)
}

/** The colour roles a button's defaults are read from. */
enum class ColorToken { Content, DisabledContent }

/**
 * Content maps to primary and DisabledContent to onSurface; this when is exhaustive, so a new
 * ColorToken entry won't compile until it is mapped here.
 */
fun ColorScheme.fromToken(token: ColorToken): Color = when (token) {
    ColorToken.Content -> primary
    ColorToken.DisabledContent -> onSurface
}

/**
 * Weak keys: an entry goes away once its ColorScheme is no longer referenced elsewhere, so
 * replaced schemes don't accumulate.
 */
private val buttonColorsCache = WeakHashMap<ColorScheme, ColorSet2>()

/** A button's default colours, made once per colour scheme. */
var ColorScheme.cachedButtonColors: ColorSet2?
    get() = buttonColorsCache[this]
    set(value) {
        // Storing null keeps the key with a null value, which the getter returns the same as a
        // missing entry.
        buttonColorsCache[this] = value
    }

/**
 * Remembers the painter across recompositions as long as the same image is passed.
 */
@Composable
fun rememberPainter(image: ImageVector) = rememberVectorPainter(image)

object IconAssets {
    // A getter, so nothing is held here; each read returns the icon from Icons.
    val defaultIcon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowForward
}
