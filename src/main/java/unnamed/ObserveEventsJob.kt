/*
 * Collects bottom-navigation events only while the fragment's view lifecycle is at least minState.
 * Collection is cancelled below that state and restarted with a new EventCollector when the state
 * is reached again.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.ui.main.mainContainer.MainContainerFragment
import kotlinx.coroutines.flow.MutableSharedFlow

class ObserveEventsJob(
    private val fragment: MainContainerFragment,
    private val minState: Lifecycle.State,
    private val flow: MutableSharedFlow<BottomNavigationEvent>,
    private val host: MainContainerFragment,
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
            EventCollector(flow, host).invoke()
        }
    }
}
