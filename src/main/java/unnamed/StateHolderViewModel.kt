package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class StateHolderViewModel internal constructor(
  logger: TimberLogger
) : BaseViewModel<SignupCodeExplainerViewState>(logger) {
  val eventBuffer = ChannelFactory.createDropOldestChannel<EventSealed>()

  init {
    // Initial state is set once at construction, with status UpdateSuccess(false).
    state = MutableStateFlow(StateValue(SignupCodeExplainerViewState(), UpdateSuccess(false)))
  }

  /** The explainer's request-code button: the page opens the access-code request link. */
  fun onRequestCodePressed() {
    eventBuffer.trySend(EventSealed.NavigateToAccessCodeRequestLink)
  }
}
