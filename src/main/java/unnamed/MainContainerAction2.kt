/*
 * Bound function reference whose action depends on kind. With kind 0 the receiver must be a
 * MeasurementEditViewModel2, and its uiState gets a rebuilt MeasurementEditState. Any other kind
 * calls declineBiometricActivation on a MainContainerViewModel receiver. A receiver of the wrong
 * type for its kind fails with ClassCastException.
 */
package unnamed

import com.garvavia.ui.main.mainContainer.MainContainerViewModel

class MainContainerAction2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : BoundFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        if (kind == 0) {
            val viewModel = receiver as MeasurementEditViewModel2
            val uiState = viewModel.uiState
            val updated = UiState.copyWithDefaults(
                (viewModel.uiState as StateFlowImpl<Any?>).value as UiState<*>,
                MeasurementEditState.copyWithDefaults(
                    ((viewModel.uiState as StateFlowImpl<Any?>).value as UiState<*>).data as MeasurementEditState,
                    false, null, false, false, false, false, false, null, false, 991
                ),
                null,
                2
            )
            (uiState as StateFlowImpl<Any?>).value = updated
            return Unit
        }
        (receiver as MainContainerViewModel).declineBiometricActivation()
        return Unit
    }
}
