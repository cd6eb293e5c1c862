/*
 * Hosts a Compose screen for logging a medication dose. The screen reads LogMedicationViewModel's
 * state, updates it when a dose chip is tapped, and calls the fragment's saveDose and delete.
 * Results come back through two view model channels, which onViewCreated reads in separate
 * coroutines. Added and Updated events are handed on to the activity's shared
 * MeasurementViewModel, Back events pop this fragment, and deletes also go through that shared
 * model.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import kotlinx.coroutines.launch

/**
 * The Wegovy and Saxenda log that MeasurementActivity opens with the series' id in its bundle: the
 * dose chosen from the medication's doses, saved through the repository; an edit goes back to the
 * activity's view model, which sends it.
 */
class MedicationLogFragment : BaseFragment() {
    /**
     * Scoped to this fragment; holds the form state, the opened measurement and both event
     * channels.
     */
    val viewModel: LogMedicationViewModel by viewModels()
    /**
     * Shared with the hosting activity; it receives navigation, saved updates and deletions.
     */
    val activityViewModel: MeasurementViewModel by activityViewModels()

    /** A back press asks the view model: an edit with changes shows the unsaved-changes dialog. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.validateAndSave()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // Tied to viewLifecycleOwner so the callback is removed with the view; while it is
            // enabled, every system back press goes to validateAndSave instead of popping
            // directly.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            // Passing function references keeps the composable unaware of the activity's view
            // model.
            setContent { MedicationLogScreen(viewModel, onSave = ::saveDose, onDelete = ::delete) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resolved once before collecting; first throws if no MeasurementSeries entry has the view
        // model's series id.
        val series = MeasurementSeries.entries.first { it.seriesId == viewModel.valueSeries.seriesId }
        viewLifecycleOwner.lifecycleScope.launch {
            // Iterating the channel suspends between events and is cancelled with the view's
            // lifecycle scope.
            for (event in viewModel.events) {
                when (event) {
                    is MedicationLogEvent.Added -> activityViewModel.navigationEvents.trySend(
                        MeasurementLogNavigationEvent.NavigateBack(series, event.date),
                    )
                    is MedicationLogEvent.Updated -> activityViewModel.saveMeasurements(event.measurements, false, event.date)
                    MedicationLogEvent.Back -> parentFragmentManager.popBackStack()
                }
            }
        }
        // A second coroutine is needed because the loop above never returns while its channel
        // stays open.
        viewLifecycleOwner.lifecycleScope.launch {
            for (event in viewModel.pendingEvents) {
                // Only Back is acted on here; any other event on this channel is dropped.
                if (event == MedicationLogEvent.Back) parentFragmentManager.popBackStack()
            }
        }
    }

    /** The dose opened is deleted through the activity's view model. */
    private fun delete() {
        // Without an opened measurement there is nothing to delete.
        val opened = viewModel.selectedMeasurement ?: return
        activityViewModel.deleteMeasurement(opened.id, viewModel.state.value.data.dateTime.toLocalDate())
    }

    /** A new dose is logged, an opened one updated; a failed save can be tried again. */
    private fun saveDose() {
        // Runs in the view model's scope, so the save is not cancelled with the fragment's view.
        viewModel.viewModelScope.launch {
            // runSafely yields a Result; only its failure branch is handled here.
            viewModel.runSafely {
                when (val opened = viewModel.selectedMeasurement) {
                    // No opened measurement means a new log rather than an edit.
                    null -> viewModel.saveNewMeasurement()
                    else -> viewModel.saveMeasurement(opened)
                }
            }.onFailure {
                // Re-enables the chips and the save button, which both need isInputEnabled, so the
                // user can retry.
                viewModel.updateState { it.copy(data = it.data.copy(isInputEnabled = true)) }
                viewModel.results()
            }
        }
    }
}

/** The medication log's screen: the day, the doses to choose from, save, delete for a dose opened; the unsaved-changes dialog. */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
fun MedicationLogScreen(viewModel: LogMedicationViewModel, onSave: () -> Unit, onDelete: () -> Unit) {
    // collectAsState recomposes the screen on each state change.
    val data = viewModel.state.collectAsState().value.data
    Column(Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
        Text(stringResource(data.title))
        // Seconds and nanos are zeroed, so 08:30:15 shows as 08:30.
        Text(data.dateTime.toLocalDate().toString() + " " + data.dateTime.toLocalTime().withSecond(0).withNano(0))
        Text(stringResource(data.selectDosageTitle), Modifier.padding(top = 24.dp))
        FlowRow {
            // A chip's index is its position in valueSeries.values, and selectedValueIndex stores
            // that index.
            viewModel.valueSeries.values.forEachIndexed { index, dose ->
                FilterChip(
                    selected = index == data.selectedValueIndex,
                    onClick = { viewModel.updateState { it.copy(data = it.data.copy(selectedValueIndex = index)) } },
                    enabled = data.isInputEnabled,
                    label = { Text("$dose mg") },
                    modifier = Modifier.padding(end = 8.dp).testTag("dose_$index"),
                )
            }
        }
        // Save needs both a savable selection and enabled input.
        Button(
            onClick = onSave,
            enabled = data.isSaveEnabled && data.isInputEnabled,
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp).testTag("save_dose"),
        ) { Text(stringResource(R.string.save)) }
        DeleteEntryButton(data.isDeleteShown, onDeleteConfirmed = onDelete)
    }
    if (data.isUnsavedChangesDialogShown) {
        val keepEditing = { viewModel.updateState { it.copy(data = it.data.copy(isUnsavedChangesDialogShown = false)) } }
        // Leaving sends Back to pendingEvents, where onViewCreated's second loop pops the
        // fragment; trySend does not suspend, so it works inside a click lambda.
        UnsavedChangesDialog(keepEditing, { viewModel.pendingEvents.trySend(MedicationLogEvent.Back) })
    }
}
