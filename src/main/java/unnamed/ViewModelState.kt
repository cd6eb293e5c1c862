package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class ViewModelState(ab: TimberLogger) : BaseViewModel<StateData>(ab) {

    val eventFlow = ChannelFactory.createDropOldestChannel<Any>()

    init {
        // The initial state wraps StateData(0) with EmptyValues before any update.
        state = MutableStateFlow(StateValue(StateData(0), EmptyValues))
    }
}
