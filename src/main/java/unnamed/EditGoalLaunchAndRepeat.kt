package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.goals.edit.ui.EditGoalFragment
import kotlinx.coroutines.flow.Flow

/**
 * Ties event collection to the view lifecycle, so navigation runs only while the view is at least
 * in minActiveState.
 */
class EditGoalLaunchAndRepeat(
    val fragment: EditGoalFragment,
    val minActiveState: Lifecycle.State,
    val events: Flow<EditGoalEvent>,
    val eventFragment: EditGoalFragment
) {
    suspend fun invoke() {
        // Collects the events only while the view lifecycle is at least in minActiveState.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            // Each time the state is reached again, a fresh collector starts; the previous one was
            // cancelled when the state dropped.
            EditGoalEventCollector(events, eventFragment).invoke()
        }
    }
}
