/*
 * Bound function reference that sets selectedHoursIndex in a view model's ui state to the given
 * level, then calls refreshCanSave.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateLevelAction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Int, Unit> {

    override fun invoke(level: Int) {
        // Throws ClassCastException when the bound receiver is not a DurationLogViewModel.
        val viewModel = receiver as DurationLogViewModel
        viewModel.uiState().value = viewModel.uiState().value.copy(
            data = viewModel.uiState().value.data.copy(
                selectedHoursIndex = level
            )
        )
        viewModel.refreshCanSave()
    }
}
