/*
 * Exposes state.isActive() as a read-only property that is re-read on each access.
 */
package unnamed

import androidx.navigation.NavController

class FlagStateHolder(
    val state: NavController,
) {
    val isActive: Boolean
        get() = state.isActive()
}
