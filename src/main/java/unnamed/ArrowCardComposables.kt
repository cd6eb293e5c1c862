/*
 * Holds a composable lambda whose only content is ArrowCardContent.
 */
package unnamed

import androidx.compose.runtime.Composable

internal val mainOverview: @Composable () -> Unit = @Composable {
    ArrowCardContent()
}
