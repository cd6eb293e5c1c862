/*
 * Collects navigationFlow into a new NavigationEventHandler for fragmentCopy whenever the view
 * lifecycle reaches lifecycleState, cancels collection below that state, and suspends until
 * destruction.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.ui.home.HomeFragment
import kotlinx.coroutines.flow.Flow

suspend fun HomeFragment.collectHomeNavigation(
    lifecycleState: Lifecycle.State,
    navigationFlow: Flow<NavigationEvent26>,
    fragmentCopy: HomeFragment
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(
        state = lifecycleState,
        block = { navigationFlow.collect(NavigationEventHandler(fragmentCopy)) }
    )
}
