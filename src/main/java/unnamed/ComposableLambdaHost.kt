/*
 * Wraps a click callback in an action button that runs it.
 */
package unnamed

import androidx.compose.runtime.Composable

class ComposableLambdaHost(private val content: () -> Unit) {
    @Composable
    operator fun invoke() {
        ActionButton(onClick = content)
    }
}
