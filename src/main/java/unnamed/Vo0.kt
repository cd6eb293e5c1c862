/*
 * Renders the continue button, labelled from the config's title resource, and calls onContinue
 * when it is clicked.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun ContinueButtonContent(
    config: ExplanationMultiScreenData,
    onContinue: () -> Unit,
) {
    val buttonTitle = stringResource(config.buttonTitle)
    // Insets are applied first and the 16dp padding inside them, so the button clears the
    // navigation bar; UI tests find it by its test tag.
    ProgressButton(
        onClick = onContinue,
        text = buttonTitle,
        modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars).padding(16.dp).testTag("continue_button")
    )
}
