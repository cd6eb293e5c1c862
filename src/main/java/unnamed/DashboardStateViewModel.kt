/*
 * Sets the state flow during construction, pairing a weekly overview view state with a loading
 * state, both built with zero.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class DashboardStateViewModel(
    private val logger: TimberLogger,
    private val myStatRepository: MeasurementRepository2,
    private val dispatchers: CoroutineDispatcher,
) : BaseViewModel<WeeklyOverviewViewState>(logger) {

    init {
        state = MutableStateFlow(StateValue(WeeklyOverviewViewState(0), LoadingState(0)))
    }
}
