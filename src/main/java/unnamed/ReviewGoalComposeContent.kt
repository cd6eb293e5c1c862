/*
 * Composable entry point that passes each of its arguments unchanged to
 * FormField.ReviewGoalScreen. Callers get the review-goal screen without referring to FormField
 * themselves.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement

@Composable
fun ReviewGoalComposeContent(
    navigator: PositiveCount,
    modifier: Modifier,
    uiState: LayoutScope2,
    viewModel: ContentInsets,
    onEvent: Arrangement.m,
    onAction: Arrangement.e,
    colors: FlingConfig,
    isEnabled: Boolean,
    onDismiss: (ItemsScope) -> Unit
) {
    FormField.ReviewGoalScreen(navigator = navigator, modifier = modifier, uiState = uiState, viewModel = viewModel, onEvent = onEvent, onAction = onAction, colors = colors, isEnabled = isEnabled, onDismiss = onDismiss)
}
