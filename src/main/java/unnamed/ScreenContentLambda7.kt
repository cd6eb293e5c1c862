/*
 * Stores two screen states and a modifier, and renders ScreenContent with them, in that order,
 * when invoked.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ScreenContentLambda7(
    private val stateHolder: ScreenState,
    private val modifier: Modifier,
    private val extraState: ScreenState,
) {
    @Composable
    fun invoke() {
        ScreenContent(stateHolder, modifier, extraState)
    }
}
