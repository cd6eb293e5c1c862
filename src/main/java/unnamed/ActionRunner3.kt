/*
 * A callable function reference that, on invoke, dispatches on opcode to one of three receiver
 * actions: closing settings navigation, resetting the waist edit form inside the view model's UI
 * state, or dismissing measurement changes.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class ActionRunner3(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val opcode: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        when (opcode) {
            0 -> (receiver as SettingsNavigation).close()
            1 -> {
                val vm = receiver as WaistEditViewModel
                val state = vm.uiState()
                // Both copies read the live state value, so the new state is based on whatever the
                // view model holds when invoke runs, and it is replaced in a single assignment.
                val updated = WaistEditState.copyWithDefaults(
                    vm.uiState().value,
                    WaistForm.copyWithDefaults(
                        vm.uiState().value.form,
                        null, null, null,
                        false, false, false, false, false, false,
                        1535,
                    ),
                    null,
                    2,
                )
                state.value = updated
            }
            else -> (receiver as MeasurementEditViewModel3).dismissChanges()
        }
    }
}
