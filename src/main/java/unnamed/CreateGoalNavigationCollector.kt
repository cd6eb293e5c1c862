/*
 * Forwards create-goal navigation events from the shared flow to the navigator, tied to the
 * fragment's view lifecycle.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.createGoal.CreateGoalFragment
import com.garvavia.createGoal.CreateGoalNavigationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun CoroutineScope.collectCreateGoalNavigation(
    createGoalFragment: CreateGoalFragment,
    minimumLifecycleState: Lifecycle.State,
    navigationStateFlow: MutableSharedFlow<CreateGoalNavigationEvent>,
    navigator: CreateGoalFragment
) {
    // Collection is cancelled below that state and restarted on return; this call suspends until
    // destroyed.
    createGoalFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minimumLifecycleState) {
        NavigationEventCollector.collect(navigationStateFlow, navigator)
    }
}
