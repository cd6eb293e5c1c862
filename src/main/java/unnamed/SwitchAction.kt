/*
 * Lets one function-reference class run one of three view-model actions, chosen by kind. b casts d
 * to the view model that kind expects and always returns Unit, so a kind and view-model mismatch
 * throws ClassCastException.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Function reference bound to one of three view model actions, chosen by [kind].
 */
class SwitchAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : Sz0(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun b(): Any {
        when (kind) {
            // Kind 0 starts DigaViewModelTask on the view model's dispatcher and returns at once,
            // without waiting for the task.
            0 -> {
                val viewModel = d as DigaViewModel
                viewModel.viewModelScope.launch(viewModel.dispatcher, block = DigaViewModelTask(viewModel, null))
                return Unit
            }
            // Kind 1 copies the current state and changes only inputState.enableWaistField to
            // true, so every other field carries over.
            1 -> {
                val viewModel = d as WaistEditViewModel
                val state = viewModel.mutableState()
                state.value = viewModel.mutableState().value.copy(
                    inputState = viewModel.mutableState().value.inputState.copy(enableWaistField = true)
                )
                return Unit
            }
            else -> {
                (d as RecipesFilterViewModel).events.j(RecipesFilterEvent.FiltersApplied)
                return Unit
            }
        }
    }
}
