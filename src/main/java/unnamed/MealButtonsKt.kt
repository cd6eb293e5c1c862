/*
 * Themed Compose buttons that each wrap their body in AppTheme, pick colors, shape and elevation
 * from theme accessors, and hand the result to SurfaceComposable or, for PrimaryButton,
 * OutlinedSurfaceComposable. SelectableTextButton, ToggleTextButton and TextLinkButton only choose
 * a label color and container colors, then delegate to ColoredLabelButton, whose default content
 * is Caption. TextButton, IconTextButton and ToggleTextButton draw their label through
 * ButtonLabelContent, whose result is invoked as a composable. PrimaryButton reads, and may fill,
 * a color set cached on the current color scheme, so the first call under a scheme builds it and
 * later calls reuse it.
 */
@file:JvmName("MealButtonsKt")

package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle

/**
 * Full-width flat button at least 40dp tall, using the theme's large shape, the primary container
 * color, and the palette's disabled background when enabled is false.
 */
@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    AppTheme {
        // fillMaxWidth is chained after the caller's modifier, so any width limit the caller set
        // earlier still bounds the fill.
        val finalModifier = modifier
            .fillMaxWidth()
            .heightIn(min = 40.dp)

        val elevation = ButtonColorDefaults.buttonElevation(defaultElevation = 0.dp)
        val shape = themeShapes().large
        val colors = ButtonColorDefaults.buttonColors(
            containerColor = themeColors().primary,
            disabledContainerColor = LocalAppColorPalette.current.disabledBackground,
        )
        SurfaceComposable(
            onClick = onClick,
            modifier = finalModifier,
            enabled = enabled,
            shape = shape,
            colors = colors,
            elevation = elevation,
            content = {
                ButtonLabelContent(text = text, enabled = enabled)()
            }
        )
    }
}

/**
 * Shared base for the label-only buttons; shape and elevation are left to SurfaceComposable's
 * defaults, and text and color reach the screen only through the default Caption content.
 */
@Composable
fun ColoredLabelButton(
    modifier: Modifier,
    text: String,
    color: Color,
    enabled: Boolean,
    colors: ColorSet2,
    content: @Composable () -> Unit = { Caption(text = text, color = color) },
    onClick: () -> Unit,
) {
    AppTheme {
        SurfaceComposable(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = colors,
            content = content
        )
    }
}

@Composable
fun Caption(
    text: String,
    color: Color,
) {
    AppTheme {
        TextFieldComposable(
            value = text,
            color = color,
            textStyle = LocalTypography.current.labelSmall,
        )
    }
}

/**
 * Round 92dp button with a 10dp outline border and empty content, so it shows no label.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    AppTheme {
        val border = borderOf(10.dp, appColors().outline)
        val containerColor = themeColors().primary
        val contentColor = ColorConstants.White
        val scheme = LocalColorScheme.current
        // The default colors are built once and cached on the color scheme.
        val defaultColors = scheme.cachedButtonColors ?: ColorSet2(
            ColorConstants.Transparent,
            scheme.fromToken(ColorToken.Content),
            ColorConstants.Transparent,
            ColorConstants.withAlpha(0.38F, scheme.fromToken(ColorToken.DisabledContent)),
        ).also { scheme.cachedButtonColors = it }
        // Positional copy: the first slot takes the primary color and the next three all take
        // white.
        val colors = defaultColors.copy(
            containerColor,
            contentColor,
            contentColor,
            contentColor,
        )
        OutlinedSurfaceComposable(
            onClick = onClick,
            modifier = modifier.size(92.dp),
            enabled = enabled,
            shape = RoundShape,
            colors = colors,
            border = border,
            content = {}
        )
    }
}

/**
 * Icon-and-label button; the icon defaults to a painter remembered from IconAssets.defaultIcon and
 * is drawn with no content description.
 */
@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    icon: Painter = rememberPainter(IconAssets.defaultIcon),
    iconModifier: Modifier = Modifier,
    text: String,
    textSize: Int = 3,
    enabled: Boolean = true,
    color: Color = LocalAppColorPalette.current.text,
    style: TextStyle = ButtonColorDefaults.DefaultStyle,
    onClick: () -> Unit,
) {
    AppTheme {
        SurfaceComposable(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            content = {
                // The icon is drawn before the label, in the button's row.
                Icon(painter = icon, contentDescription = null, modifier = iconModifier)
                ButtonLabelContent(text = text, enabled = enabled)()
            }
        )
    }
}

@Composable
fun SelectableTextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    AppTheme {
        // Label color tracks enabled, and a disabled button shows the app background rather than a
        // disabled tint.
        val color = if (enabled) {
            LocalAppColorPalette.current.primaryText
        } else {
            LocalAppColorPalette.current.disabledText
        }
        val colors = ButtonColorDefaults.buttonColors(
            disabledContainerColor = appColors().background
        )
        ColoredLabelButton(
            modifier = modifier,
            text = text,
            color = color,
            enabled = enabled,
            colors = colors,
            onClick = onClick
        )
    }
}

/**
 * Text button whose label is hidden and which cannot be clicked while [checked] is set.
 */
@Composable
fun ToggleTextButton(
    modifier: Modifier = Modifier,
    text: String = "",
    checked: Boolean = true,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    AppTheme {
        val color = if (enabled) {
            LocalAppColorPalette.current.primaryText
        } else {
            LocalAppColorPalette.current.disabledText
        }
        // Checked hides the label and disables the surface: with text "Save", enabled true and
        // checked true, the label becomes empty and the surface gets enabled false, while
        // ButtonLabelContent still receives enabled true.
        val label = if (checked) "" else text
        ColoredLabelButton(
            modifier = modifier.height(52.dp),
            text = label,
            color = color,
            enabled = enabled && !checked,
            colors = ButtonColorDefaults.buttonColors(
                disabledContainerColor = appColors().background,
            ),
            content = {
                ButtonLabelContent(
                    text = label,
                    enabled = enabled,
                )()
            },
            onClick = onClick,
        )
    }
}

@Composable
fun TextLinkButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    AppTheme {
        // Link style: link text color on the app background, switching to disabled text on the
        // palette's disabled background.
        val color = if (enabled) {
            LocalAppColorPalette.current.linkText
        } else {
            LocalAppColorPalette.current.disabledText
        }
        val colors = ButtonColorDefaults.buttonColors(
            containerColor = appColors().background,
            disabledContainerColor = LocalAppColorPalette.current.disabledBackground,
        )
        ColoredLabelButton(
            modifier = modifier,
            text = text,
            color = color,
            enabled = enabled,
            colors = colors,
            onClick = onClick,
        )
    }
}
