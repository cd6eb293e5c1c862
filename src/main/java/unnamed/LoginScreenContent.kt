/*
 * Provides a composable entry point that passes its view model, progress supplier, modifier,
 * colors and dismiss callback unchanged to the view model's ProgressBar.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment

@Composable
fun LoginScreenContent(
    viewModel: LoginViewModel,
    progress: () -> Float,
    modifier: Modifier = Modifier,
    colors: Alignment,
    onDismiss: DismissCallback = {},
) = viewModel.ProgressBar(progress, modifier, colors, onDismiss)
