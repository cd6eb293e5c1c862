/*
 * Holds one shared empty composable, so callers reuse a single lambda instance.
 */
package unnamed

import androidx.compose.runtime.Composable

object ComposableSingletons3 {

    val emptyContent: @Composable () -> Unit = {}
}
