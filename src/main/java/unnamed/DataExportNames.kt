/*
 * Holds the data export screen's state, events and views. ExportViewModel starts Idle with the
 * form's title and explanation. A click moves it to Loading, then to Success when the request
 * returns, or back to Idle with a Failure on errors. Navigation and errors go through separate
 * channels, and ExportEventHandler turns NavigateBack into navigateUp. ExportForm draws the form
 * with its spinner, ExportSuccessScreen draws the result, and both send system back to the
 * caller's back action.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.garvavia.diga.R
import com.garvavia.feature.data_export.DataExportFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The data export form's title and explanation. */
data class ExportFormState(
    @StringRes val text: Int = R.string.diga_data_export_title,
    @StringRes val subText: Int = R.string.data_export_explanation,
)

/** The export request is on its way. */
class Loading : Marker

/** The backend took the export request. */
class Success : Marker

/** How an export request ended, where the screen must tell. */
sealed interface ExportResult {
    /**
     * Failure is the only result sent, and only when the request throws.
     */
    data object Failure : ExportResult
}

/** Where the data export screen goes. */
sealed interface ExportEvent {
    data object NavigateBack : ExportEvent
}

/**
 * The data export screen: one portability export request at a time; a refused one goes back to
 * the form with an error.
 */
class ExportViewModel(private val exporter: PortabilityExporter, logger: LogWriter) : BaseViewModel<ExportFormState>(logger) {
    val events = ChannelFactory.createDropOldestChannel<ExportEvent>()
    val errors = ChannelFactory.createDropOldestChannel<ExportResult>()

    init {
        // The screen starts on the form's default texts with no request pending.
        state = MutableStateFlow(StateValue(ExportFormState(), Idle))
    }

    fun uiState(): StateFlow<StateValue<ExportFormState>> = state

    fun onDataExportButtonClick() {
        // Clicks during a pending request are ignored, so only one request runs at a time.
        if (state.value.status is Loading) return
        updateState { it.copy(status = Loading()) }
        viewModelScope.launch {
            // On failure the status returns to Idle so the form shows again, then Failure is sent.
            // send may suspend, but only inside this launched coroutine.
            runSafely { exporter.requestPortabilityExport() }
                .onSuccess { updateState { it.copy(status = Success()) } }
                .onFailure {
                    updateState { it.copy(status = Idle) }
                    errors.send(ExportResult.Failure)
                }
        }
    }

    fun onBackClicked() {
        // trySend does not suspend, so it can be called straight from the click handler.
        events.trySend(ExportEvent.NavigateBack)
    }
}

internal class ExportEventHandler(private val fragment: DataExportFragment) : FlowCollector<ExportEvent> {
    override suspend fun emit(value: ExportEvent) {
        when (value) {
            // NavigateBack is the only event, so this when covers every case.
            ExportEvent.NavigateBack -> fragment.findNavController().navigateUp()
        }
    }
}

/** A screen's title over the content drawn for its state. */
@Composable
fun <T> ScreenScaffold(state: StateValue<T>, title: String, content: @Composable (StateValue<T>) -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Text(title)
        content(state)
    }
}

@Composable
fun ExportForm(
    @StringRes text: Int,
    @StringRes subText: Int,
    isLoading: Boolean,
    onDataExportButtonClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // System back does the same as the screen's back action.
    ModalSheetBackHandler(onBack = onBackClick)
    Column {
        Text(stringResource(text))
        Text(stringResource(subText), Modifier.padding(vertical = 16.dp))
        // The test tags let UI tests find the spinner and the button.
        if (isLoading) CircularProgressIndicator(Modifier.testTag("exportLoading"))
        // The button stays disabled for as long as the spinner shows.
        Button(
            onClick = onDataExportButtonClick,
            enabled = !isLoading,
            modifier = Modifier.fillMaxWidth().testTag("exportDataButton"),
        ) { Text(stringResource(R.string.diga_data_export_button)) }
    }
}

@Composable
fun ExportSuccessScreen(onBackClick: () -> Unit) {
    // Back from the success view goes to the same callback as Done.
    ModalSheetBackHandler(onBack = onBackClick)
    Column {
        Text(stringResource(R.string.data_export_requested), Modifier.testTag("exportRequested"))
        TextButton(onClick = onBackClick) { Text(stringResource(R.string.done)) }
    }
}
