/*
 * Contract for a composition that takes composable content and can be disposed, with flags
 * reporting disposed and attached state.
 */
package unnamed

import androidx.compose.runtime.Composable

interface ComposeScope {
    fun dispose()

    val isDisposed: Boolean

    val isAttached: Boolean

    fun setContent(content: @Composable () -> Unit)
}
