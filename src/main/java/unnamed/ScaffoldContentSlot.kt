/*
 * Sets bodyLarge as the default text style, then composes topBar before content so that both
 * inherit it.
 */
package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable

@Composable
fun ScaffoldContentSlot(
    topBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    ProvideTextStyle(value = MaterialTheme.typography.bodyLarge) {
        topBar()
        content()
    }
}
