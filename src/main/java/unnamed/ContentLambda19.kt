/*
 * Runs content with typography.i provided as the current text style, so text inside it picks that
 * style up.
 */
package unnamed

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.material3.Typography

@Composable
fun ContentLambda19(
    typography: Typography,
    content: @Composable () -> Unit
) {
    ProvideTextStyle(
        typography.i
    ) {
        content()
    }
}
