package unnamed

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable

@Composable
fun ContentLambda19(
    typography: Cw2,
    content: @Composable () -> Unit
) {
    // Content inherits typography.i as its text style unless it sets its own.
    ProvideTextStyle(
        typography.i
    ) {
        content()
    }
}
