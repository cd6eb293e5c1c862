/*
 * Holds shared streak values: a default size and a dimmed colour at 32% alpha of onSurface.
 */
package unnamed

import androidx.compose.runtime.Composable

object StreakDefaults {
    val defaultSize = 16f

    val dimmedColor @Composable get() = LocalColorScheme.current.onSurface.copy(alpha = 0.32f)
}
