/*
 * Starts its graph state as an empty list paired with tag 0, in a MutableStateFlow assigned to the
 * inherited state during init.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class MeasurementsViewModel(
    ab: TimberLogger,
    val dispatcher: CoroutineDispatcher,
    val repository: MeasurementRepositoryImplementation
) : BaseViewModel<GraphViewState>(ab) {
    val channel = ChannelFactory.createDropOldestChannel()

    init {
        state = MutableStateFlow(ValuePair(GraphViewState(emptyList()), StateTag(0)))
    }
}
