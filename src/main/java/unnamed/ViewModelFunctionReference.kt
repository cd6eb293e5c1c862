/*
 * Invokes one of three view-model actions chosen by kind, casting the bound receiver to the
 * matching view model type.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference shared by several view models; [kind] selects the referenced action.
 */
class ViewModelFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        when (kind) {
            // Shows the prompt; copying the nested state keeps every other field unchanged.
            0 -> {
                val viewModel = receiver as PromptViewModel
                val current = viewModel.stateFlow.value
                viewModel.stateFlow.value = current.copy(
                    state = current.state.copy(isPromptVisible = true)
                )
            }

            1 -> {
                (receiver as ScreenViewModel).events.trySend(ScreenEvent.Close)
            }

            else -> {
                // Every other kind starts a SyncJob on the view model's dispatcher; viewModelScope
                // cancels it when the view model is cleared.
                val viewModel = receiver as SyncViewModel
                viewModel.viewModelScope.launch(viewModel.dispatcher, block = SyncJob(viewModel))
            }
        }
    }
}
