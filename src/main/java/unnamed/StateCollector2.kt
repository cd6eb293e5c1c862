/*
 * Serves as a flow collector in one of two modes set by the constructor. Mode 0 forwards each
 * value to a channel. Mode 1 reacts to failed states by showing the discard dialog and clearing
 * the loading flag.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class StateCollector2 : FlowCollector<Any?> {
  val mode: Int
  val source: Any

  constructor(connection: ObserveConnection) {
    mode = 1
    source = connection
  }

  constructor(channel: Channel2<Any?>) {
    mode = 0
    source = channel
  }

  override suspend fun emit(value: Any?) {
    if (mode == 0) {
      (source as Channel2<Any?>).send(value)
    } else {
      // Non-failure states are ignored. The cast throws if a value is not a StateValue, and the
      // copy below needs the content to be a WeightLogUiState.
      val state = value as StateValue<*>
      if (state.status is Failure) {
        val viewModel = (source as ObserveConnection).viewModel
        viewModel.uiState.value = viewModel.uiState.value.copy(
          content = (viewModel.uiState.value.content as WeightLogUiState).copy(
            showConfirmDiscardDialogue = true,
            isLoading = false
          )
        )
      }
    }
  }
}
