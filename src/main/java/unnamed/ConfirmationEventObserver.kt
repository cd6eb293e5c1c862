/*
 * Collects confirmation events only while the owner fragment's view lifecycle is at least
 * minActiveState. repeatOnLifecycle starts EventCollection each time that state is reached and
 * cancels it when the lifecycle drops below it. Messages are therefore only shown while the view
 * is in the required state.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.mealLog.confirmation.MealLogConfirmationEvent
import com.garvavia.mealLog.confirmation.MealLogConfirmationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ConfirmationEventObserver(
    private val owner: Fragment,
    private val minActiveState: Lifecycle.State,
    private val events: Flow<MealLogConfirmationEvent>,
    private val fragment: MealLogConfirmationFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reading viewLifecycleOwner throws if the fragment has no view, so this must run after
        // the view is created.
        owner.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState, EventCollection(events, fragment))
    }

    class EventCollection(
        private val events: Flow<MealLogConfirmationEvent>,
        private val fragment: MealLogConfirmationFragment,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Builds a fresh collector for each collection run. collect suspends until
            // repeatOnLifecycle cancels it.
            events.collect(ConfirmationEventCollector(fragment))
        }
    }
}
