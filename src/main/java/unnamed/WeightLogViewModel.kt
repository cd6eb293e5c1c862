/*
 * View model that keeps its four constructor arguments as properties and creates two channels
 * through createDropOldestChannel(7, null). It starts its state as DietaryPreferencesViewState(0)
 * paired with EmptyValues, set in init after the channels exist.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

class WeightLogViewModel(
    savedState: Logger2,
    dataSource: SuspendPipeline,
    scope: CoroutineDispatcher,
    analytics: DataFetcher,
) : BaseViewModel<DietaryPreferencesViewState>(savedState) {

    val savedState: Logger2 = savedState
    val dataSource: SuspendPipeline = dataSource
    val scope: CoroutineDispatcher = scope
    val analytics: DataFetcher = analytics

    val commands = ChannelFactory.createDropOldestChannel(7, null)
    val events = ChannelFactory.createDropOldestChannel(7, null)

    init {
        state = StateFactory.createState(StateValue(DietaryPreferencesViewState(0), EmptyValues))
    }
}
