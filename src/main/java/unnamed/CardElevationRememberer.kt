/*
 * A composable function object that returns a CardElevation built from the current ElevationHost's
 * elevation, remembered so it is rebuilt only when the host changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class CardElevationRememberer(arity: Int) : Lambda(arity) {

    @Composable
    operator fun invoke(
        modifier: Modifier,
    ): CardElevation {
        return ElevationHost.current().let { host ->
            remember(host) { CardElevation(host.elevation) }
        }
    }
}
