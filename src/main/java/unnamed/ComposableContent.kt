/*
 * Wraps optional composable content; invoking it renders nothing when content is null.
 */
package unnamed

import androidx.compose.runtime.Composable

class ComposableContent(private val content: (@Composable () -> Unit)?) {
    @Composable
    operator fun invoke() {
        content?.invoke()
    }
}
