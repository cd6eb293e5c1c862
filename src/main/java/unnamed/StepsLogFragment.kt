/*
 * Shows the steps log as Compose content inside a fragment and wires it to two view models: the
 * fragment's own LogStepsViewModel, which holds the typed entry, and the activity's
 * MeasurementViewModel, which navigates, deletes and sends edits. Back, delete and the view
 * model's event streams are the only ways control leaves the screen. The two event streams are
 * collected only while the fragment's view exists.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The steps log that MeasurementActivity opens for the steps series: the steps typed, checked by
 * the steps log's view model and saved through the repository; an edit goes back to the activity's
 * view model, which sends it.
 */
class StepsLogFragment : BaseFragment() {
    val viewModel: LogStepsViewModel by viewModels()
    private val activityViewModel: MeasurementViewModel by activityViewModels()

    /**
     * Enabled from the start, so system back never pops the fragment directly; the view model
     * decides what back does.
     */
    private val backCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.applyPreviousSelection()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed,
            // and a rebuilt view registers it again.
            requireActivity().onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, backCallback)
            setContent {
                StepsLogScreen(viewModel = viewModel) {
                    // Delete only acts on a log that was opened; a new entry has no lastSelection,
                    // so nothing is deleted.
                    val opened = viewModel.lastSelection ?: return@StepsLogScreen
                    // The day sent is the date part of the state's dateTime, not today's date.
                    activityViewModel.deleteMeasurement(opened.id, viewModel.state.value.data.dateTime.toLocalDate())
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each collect suspends until its scope ends, so the two streams need separate coroutines;
        // one would block the other.
        viewLifecycleOwner.lifecycleScope.launch { observeUiEvents() }
        viewLifecycleOwner.lifecycleScope.launch { observeTrackerEvents() }
    }

    private suspend fun observeUiEvents() {
        viewModel.events.collect { event ->
            if (event is StepsLogEvent.NavigateBack) {
                // Reached from the unsaved-changes dialog's confirm, which sends NavigateBack on
                // events.
                parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Steps logged end the log on their day (the activity's view model navigates); an edit is sent
     * by the activity's view model.
     */
    private suspend fun observeTrackerEvents() {
        // Results go to the activity's view model rather than popping here, so the activity
        // handles the navigation or the send.
        viewModel.pendingEvents.collect { event ->
            when (event) {
                is StepsLogEvent.NavigateBackWithResult -> activityViewModel.navigationEvents.trySend(
                    MeasurementLogNavigationEvent.NavigateBack(MeasurementSeries.STEPS, event.selectedDate),
                )

                is StepsLogEvent.Edited -> activityViewModel.saveMeasurements(event.measurements, false, event.selectedDate)

                else -> {}
            }
        }
    }
}

/** The steps log's screen: the day, the steps (a third party's shown with its source, not edited), save; delete for steps opened. */
@Composable
fun StepsLogScreen(viewModel: LogStepsViewModel, onDelete: () -> Unit) {
    val data = viewModel.state.collectAsState().value.data
    Column(Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
        Text(stringResource(R.string.activity_main_screen_steps_label))
        // Seconds and nanos are zeroed, so a time of 14:05:37.2 prints as 14:05.
        Text(data.dateTime.toLocalDate().toString() + " " + data.dateTime.toLocalTime().withSecond(0).withNano(0))
        if (data.isThirdParty) Text(data.thirdPartySource)
        // Each keystroke writes the text into the state first and only then recomputes whether
        // save is enabled. Input is locked while progress shows.
        OutlinedTextField(
            value = data.steps,
            onValueChange = { text ->
                viewModel.updateState { it.copy(data = it.data.copy(steps = text)) }
                viewModel.updateSaveEnabled()
            },
            enabled = data.isInputEnabled && !data.showProgress,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp).testTag("steps_input"),
        )
        Button(
            onClick = {
                viewModel.viewModelScope.launch {
                    viewModel.runSafely {
                        // An opened log is updated; without one, a new log is saved.
                        when (val opened = viewModel.lastSelection) {
                            null -> viewModel.saveStepsLog()
                            else -> viewModel.updateStepsLog(opened)
                        }
                    }.onFailure {
                        // After a failure the progress is hidden and input comes back, except for
                        // third-party entries, which stay read-only.
                        viewModel.updateState { it.copy(data = it.data.copy(showProgress = false, isInputEnabled = !it.data.isThirdParty)) }
                    }
                }
            },
            enabled = data.isSaveEnabled && data.isInputEnabled && !data.showProgress,
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp).testTag("save_steps"),
        ) { Text(stringResource(R.string.save)) }
        // Shown only when both flags are set; the confirmed delete runs the fragment's onDelete.
        DeleteEntryButton(data.isDeleteShown && data.isDeleteEnabled, onDeleteConfirmed = onDelete)
    }
    if (data.isUnsavedChangesDialogShown) {
        // Keep editing only clears the flag; the entry stays as typed.
        val keepEditing = { viewModel.updateState { it.copy(data = it.data.copy(isUnsavedChangesDialogShown = false)) } }
        UnsavedChangesDialog(keepEditing, { viewModel.events.trySend(StepsLogEvent.NavigateBack) })
    }
}
