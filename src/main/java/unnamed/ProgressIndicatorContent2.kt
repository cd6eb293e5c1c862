/*
 * Holds the login view model, a progress supplier and layout options, and when invoked during
 * composition renders ProgressBar with them unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ProgressIndicatorContent2(
    private val state: LoginViewModel,
    private val progress: () -> Float,
    private val modifier: Modifier,
    private val alignment: BarAlignment,
    private val scaling: BarScaling
) {
    @Composable
    operator fun invoke() {
            ProgressBar(state, progress, modifier, alignment, scaling)
    }
}
