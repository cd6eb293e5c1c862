/*
 * Holds a NavController in a field exposed directly to Java callers.
 */
package unnamed

import androidx.navigation.NavController

class StateHolder6(
    @JvmField val state: NavController,
)
