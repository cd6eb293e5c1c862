/*
 * Maps the screens' colour names onto roles of a Material 3 ColorScheme, some as a role with a
 * fixed alpha. Several names share one role, so changing one definition leaves its twins
 * unchanged.
 */
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.luminance

// The screens' own names for colour roles of the Material 3 colour scheme.

val ColorScheme.isLight: Boolean get() = background.luminance() > 0.5f
val ColorScheme.text1: Color get() = onSurface
/**
 * The textSecondary() function below returns the same role; keep the two in step.
 */
val ColorScheme.textSecondary: Color get() = onSurfaceVariant
val ColorScheme.iconTint: Color get() = onSurfaceVariant
val ColorScheme.containerColor: Color get() = surface
/**
 * This is onSurface at 12% alpha, against 38% in disabledColor; an opaque black onSurface gives
 * black at alpha 0.12 here.
 */
val ColorScheme.disabledContainerColor: Color get() = onSurface.copy(alpha = 0.12f)

fun ColorScheme.textPrimary(): Color = onSurface
fun ColorScheme.textSecondary(): Color = onSurfaceVariant
fun ColorScheme.secondaryTextColor(): Color = onSurfaceVariant
fun ColorScheme.disabledColor(): Color = onSurface.copy(alpha = 0.38f)
fun ColorScheme.borderColor(): Color = outline
fun ColorScheme.neutral(): Color = outlineVariant
fun ColorScheme.accent(): Color = secondary
/**
 * adjustColor also returns primary.
 */
fun ColorScheme.buttonBackgroundColor(): Color = primary
fun ColorScheme.adjustColor(): Color = primary
fun ColorScheme.removeColor(): Color = error
fun ColorScheme.repeatBackgroundColor(): Color = primaryContainer
fun ColorScheme.repeatColor(): Color = onPrimaryContainer
fun ColorScheme.doneTagColor(): Color = secondaryContainer
fun ColorScheme.doneTagTextColor(): Color = onSecondaryContainer

/**
 * These take the scheme as an argument, not as a receiver.
 */
fun dividerColor(scheme: ColorScheme): Color = scheme.outlineVariant
fun screenBackgroundColor(scheme: ColorScheme): Color = scheme.background

/** Tints a grey notice icon in the scheme's secondary content colour. */
fun colorFilter(scheme: ColorScheme): ColorFilter = ColorFilter.tint(scheme.onSurfaceVariant)
