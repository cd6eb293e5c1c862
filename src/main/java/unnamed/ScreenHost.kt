/*
 * Composable that obtains a state collector for the theme and draws the host content, with that
 * collector, inside a passive screen renderer.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ScreenHost(
    theme: ScreenTheme,
    modifier: Modifier,
    state: ScreenState,
    content: @Composable (ScreenContext) -> Unit,
) {
    val stateCollector = rememberState(theme)
    PassiveScreenRenderer {
        ScreenHostContent(
            state = state,
            modifier = modifier,
            content = content,
            collector = stateCollector
        )
    }
}
