/*
 * Composable body that lays out a Scaffold whose top bar is ReviewContent, built from the title,
 * subtitle, divider and loading flags, the progress step, and the save, cancel and dismiss
 * callbacks. The bottom bar, background color, window insets and content are passed through
 * unchanged, and the content lambda receives the padding that the Scaffold computes.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics

class ReviewContentLambda(
    val windowInsets: WindowInsets,
    val bottomBar: @Composable () -> Unit,
    val backgroundColor: Color,
    val content: @Composable (PaddingValues) -> Unit,
    val title: String,
    val subtitle: String,
    val showDivider: Boolean,
    val isLoading: Boolean,
    val onSave: @Composable () -> Unit,
    val onCancel: @Composable () -> Unit,
    val progressStep: Int,
    val onDismiss: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Scaffold(
            contentWindowInsets = windowInsets,
            modifier = Modifier.semantics { },
            topBar = {
                ReviewContent(
                    title = title,
                    subtitle = subtitle,
                    showDivider = showDivider,
                    isLoading = isLoading,
                    onSave = onSave,
                    onCancel = onCancel,
                    progressStep = progressStep,
                    onDismiss = onDismiss,
                )
            },
            bottomBar = bottomBar,
            backgroundColor = backgroundColor,
            content = content,
        )
    }
}
