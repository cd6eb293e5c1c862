/*
 * Invoking this composes the given content through BottomBarActionButton, nested inside
 * CircularProgressIndicator's content block.
 */
package unnamed

import androidx.compose.runtime.Composable

class ComposableContentWrapper3(
    val content: () -> Unit
) {

    @Composable
    operator fun invoke() {
        CircularProgressIndicator {
            BottomBarActionButton(content)
        }
    }
}
