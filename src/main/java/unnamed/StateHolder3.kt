package unnamed

import androidx.navigation.NavController

/**
 * Plain holder for a NavController. It adds no behaviour.
 */
class StateHolder3(
    val state: NavController,
)
