/*
 * Composable object that draws an icon-and-text button labelled with the try-again string and
 * calls onRetry when clicked.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R

internal class RetryErrorContent(val onRetry: () -> Unit) {
    @Composable
    operator fun invoke() = IconTextButton(
        text = stringResource(R.string.common_try_again),
        onClick = onRetry,
    )
}
