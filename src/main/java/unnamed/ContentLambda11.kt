/*
 * Wraps a callback as a composable that shows an icon button calling it on click.
 */
package unnamed

import androidx.compose.runtime.Composable

internal class ContentLambda11(val content: () -> Unit) : () -> Unit {
    @Composable
    override operator fun invoke() {
        IconActionButton(onClick = content)
    }
}
