/*
 * Exposes a static composition local whose fallback is SharedState.Default.
 */
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

internal object SharedStateHolder2 {
    val sharedState = staticCompositionLocalOf<SharedState> {
        SharedState.Default
    }
}
