/*
 * Wraps composable content so that a full-width LinearProgressBar is emitted first when
 * showBackground is true; the content then always gets the passed padding.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PaddedContentLambda(
    private val content: @Composable (PaddingValues) -> Unit,
    private val showBackground: Boolean
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        if (showBackground) {
            LinearProgressBar(Modifier.fillMaxWidth())
        }
        content(paddingValues)
    }
}
