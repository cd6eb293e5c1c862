package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class SharedEventFlowViewModel(logger: Logger) : BaseViewModel<Unit>(logger) {
  val events = ChannelFactory.createDropOldestChannel()

  init {
    // The state type is Unit, so this view model keeps no screen state.
    state = MutableStateFlow(if2(Unit, AP0))
  }
}
