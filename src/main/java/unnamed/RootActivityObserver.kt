package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.activities.RootActivity
import kotlinx.coroutines.flow.Flow

/**
 * Collects the view state [flow] each time the lifecycle of this [RootActivity]
 * is at least [lifecycleState].
 */
class RootActivityObserver(
    private val activity: RootActivity,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<StateValue>,
    private val hostActivity: RootActivity,
) {
    suspend operator fun invoke() {
        // Collection restarts each time the lifecycle reaches lifecycleState and is cancelled when
        // it drops below it; this returns only once the lifecycle is destroyed.
        activity.lifecycle.repeatOnLifecycle(lifecycleState) {
            ViewStateCollector(flow, hostActivity)()
        }
    }
}
