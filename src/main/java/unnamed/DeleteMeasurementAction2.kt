/*
 * Bound function reference whose invoke runs one of three actions on its receiver, chosen by
 * functionId: 0 deletes the shown measurement on a MeasurementViewModel, 1 sends a Back event on a
 * ScreenViewModel, and any other id opens the selected entry of a ProgressViewModel. The receiver
 * must match the chosen id, or the cast throws ClassCastException.
 */
package unnamed

import com.garvavia.ui.progress.ProgressViewModel
import java.time.LocalDate
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference; [functionId] selects the action run on the receiver.
 */
internal class DeleteMeasurementAction2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val functionId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        when (functionId) {
            0 -> {
                val viewModel = receiver as MeasurementViewModel
                // Two separate state writes: the delete button is hidden first, then loading is
                // switched on, so observers may see both updates.
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    content = viewModel._uiState.value.content.copy(showDeleteMeasurementButton = false)
                )
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    content = viewModel._uiState.value.content.copy(isLoading = true)
                )
                val measurement = viewModel.measurement
                // Without a loaded measurement no navigation event is sent, but the series sync
                // below still runs.
                if (measurement != null) {
                    val localDate: LocalDate =
                        viewModel.timeUtils.localDateFromUtcTimestamp(measurement.referenceDate)
                    viewModel._navigationEvent.send(
                        MeasurementNavigationEvent.MeasurementDeleted(
                            measurement.diastolicLogId,
                            localDate
                        )
                    )
                }
                viewModel.syncManager.updateAllSeriesById(
                    source = "Delete Measurement",
                    seriesId = MeasurementViewModel.bloodPressureSeriesId
                )
            }
            1 -> {
                (receiver as ScreenViewModel).navigationEvents.send(ScreenNavigationEvent.Back)
            }
            else -> {
                val viewModel = receiver as ProgressViewModel
                // A null selection does nothing.
                val selectedEntry = viewModel.selectedEntry
                if (selectedEntry != null) {
                    viewModel.openEntry(selectedEntry)
                }
            }
        }
    }

}
