/*
 * A no-argument callable whose effect depends on mode. Mode 0 sets weightUnit to 0 in a
 * WeightEntryViewModel's UI state. Any other mode launches ConfirmDeleteGoalContinuation on a
 * ScopedViewModel's scope.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

internal class StateUpdateFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val mode: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The receiver must match the mode, because a receiver of the other view-model
                // type makes this cast throw ClassCastException.
                val viewModel = receiver as WeightEntryViewModel
                val state = viewModel.uiState
                // The nested copy calls keep every other field of the state and its data as they
                // are; only weightUnit changes.
                val updated = viewModel.uiState.value.copy(
                    data = viewModel.uiState.value.data.copy(weightUnit = 0),
                )
                state.value = updated
            }

            else -> {
                val viewModel = receiver as ScopedViewModel
                val scope = viewModel.viewModelScope
                val block = ConfirmDeleteGoalContinuation(viewModel, null)
                CoroutineRunner.launchWithDefaults(
                    scope,
                    viewModel.dispatcher,
                    null,
                    block,
                    2,
                )
            }
        }
    }
}
