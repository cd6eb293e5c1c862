/*
 * Handles nested scroll offsets and flings through the supplied performers, and exposes its
 * modifier and an enabled flag.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

interface NestedScrollHandler {

    suspend fun performFling(available: Velocity, onFling: FlingPerformer)

    val modifier: Modifier

    fun performScroll(available: Offset, source: Int, onScroll: ScrollPerformer): Offset

    val isEnabled: Boolean
}
