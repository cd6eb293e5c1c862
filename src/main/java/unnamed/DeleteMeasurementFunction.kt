/*
 * A no-argument function reference bound to a MeasurementEditViewModel receiver. When invoked, it
 * hides the delete dialog and menu, asks for navigation to the first existing log's id and date
 * when logs exist, and then records a tracking event.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeleteMeasurementFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        // The cast is unchecked, so binding any other receiver fails here with ClassCastException.
        val viewModel = this.receiver as MeasurementEditViewModel
        val uiState = viewModel.uiState as MutableStateFlow<UiState<MeasurementEditUiState>>
        // Close the delete confirmation before leaving the screen
        uiState.value = uiState.value.copy(
            data = uiState.value.data.copy(isDeleteDialogVisible = false, isMenuExpanded = false)
        )
        val existingLogs = viewModel.existingLogs
        // With no existing logs nothing is sent, but tracking below still runs.
        if (existingLogs != null) {
            viewModel.navigationEvents.trySend(
                MeasurementEditNavigationEvent.AddMeasurementNavigationEvent(
                    existingLogs.first().id,
                    viewModel.dateConverter.toLocalDate(existingLogs.first().date)
                )
            )
        }
        viewModel.trackEvent("Delete Measurement")
    }
}
