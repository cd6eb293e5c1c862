/*
 * Collects the shared event flow into a StateCollector for the fragment; collecting a shared flow
 * never completes, so this suspends until cancelled.
 */
package unnamed

import com.garvavia.ui.main.mainContainer.MainContainerFragment
import kotlinx.coroutines.flow.MutableSharedFlow

class EventCollector(
    private val flow: MutableSharedFlow<BottomNavigationEvent>,
    private val fragment: MainContainerFragment,
) {
    suspend operator fun invoke() {
        flow.collect(StateCollector(fragment))
    }
}
