package unnamed

import com.garvavia.ui.main.mainContainer.MainContainerFragment

class EventCollector(
    private val flow: MutableValueFlow<BottomNavigationEvent>,
    private val fragment: MainContainerFragment,
) {
    suspend operator fun invoke() {
        // Each run builds a new StateCollector, so no collector state carries over between runs.
        flow.collect(StateCollector(fragment))
    }
}
