package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class StateHolderViewModel internal constructor(
  logger: TimberLogger
) : BaseViewModel<SignupCodeExplainerViewState>(logger) {
  val eventBuffer = ChannelFactory.createDropOldestChannel()

  init {
    // Initial state is set once at construction, with status UpdateSuccess(false).
    state = MutableStateFlow(StateValue(SignupCodeExplainerViewState(0), UpdateSuccess(false)))
  }
}
