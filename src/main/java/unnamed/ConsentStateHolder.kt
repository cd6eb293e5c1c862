package unnamed

import androidx.navigation.NavController

/**
 * Holds the NavController under the name state.
 */
class ConsentStateHolder(
    val state: NavController,
) {
    /** Goes where a recipe screen asks. */
    fun navigateTo(directions: androidx.navigation.NavDirections) = state.navigate(directions)
}
