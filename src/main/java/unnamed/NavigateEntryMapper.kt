@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Maps a back stack entry to the entry that results from navigating to its destination:
 * `null` when the navigator did not navigate, the same entry when it stayed on the
 * destination, and a new entry for any other destination.
 */
class NavigateEntryMapper<D : NavDestination>(
    val navigator: Navigator<D>,
    val navOptions: NavOptions?
) : (NavBackStackEntry) -> NavBackStackEntry? {

    override fun invoke(backStackEntry: NavBackStackEntry): NavBackStackEntry? {
        @Suppress("UNCHECKED_CAST")
        val destination = backStackEntry.destination as? D ?: return null
        // The navigator returns the destination it actually went to, or null when it did not
        // navigate.
        val navigatedTo = navigator.navigate(destination, backStackEntry.arguments, navOptions, null)
        // Any other destination gets a new entry whose arguments add that destination's defaults
        // to the original ones.
        return when (navigatedTo) {
            null -> null
            // Staying on the same destination returns the existing entry itself, not a copy.
            destination -> backStackEntry
            else -> navigator.state.createBackStackEntry(
                navigatedTo,
                navigatedTo.addInDefaultArgs(backStackEntry.arguments)
            )
        }
    }
}
