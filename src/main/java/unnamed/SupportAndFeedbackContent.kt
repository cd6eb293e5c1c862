/*
 * Draws a scrollable scaffold titled with the support and feedback header, whose content is a
 * RetryButtonContent built from onClose.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R

internal class SupportAndFeedbackContent(val onClose: () -> Unit) {
    @Composable
    operator fun invoke() {
        Scaffold(
            title = stringResource(R.string.support_and_feedback_header),
            isScrollable = true,
            contentFactory = { RetryButtonContent(onClose).invoke() },
        )
    }
}
