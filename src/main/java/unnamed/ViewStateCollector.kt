/*
 * Collects the root view state flow into NavigationDestinationCollector, suspending until the flow
 * ends or collection is cancelled.
 */
package unnamed

import com.garvavia.activities.RootActivity
import kotlinx.coroutines.flow.Flow

class ViewStateCollector(private val flow: Flow<StateValue>, private val activity: RootActivity) {

    suspend operator fun invoke() {
        flow.collect(NavigationDestinationCollector(activity))
    }

}
