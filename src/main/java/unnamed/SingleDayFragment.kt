/*
 * WaistLogScreen keeps its state in WaistEditViewModel's StateFlow. It writes that state directly
 * and calls back into the fragment to save and delete. A save's outcome arrives on saveEvents,
 * which the fragment turns into navigation or an update on the shared activity view model. The
 * back press and the dialog's discard both end in navigationEvents, which pops this fragment. Both
 * channels are read only while the fragment's view exists.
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
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.garvavia.diga.R
import kotlinx.coroutines.launch

/**
 * The waist circumference log that MeasurementActivity opens for the waist series (written from its
 * callers): the value typed in the user's length unit, checked by WaistEditViewModel and saved
 * through the repository; an edit goes back to the activity's view model, which sends it.
 */
class SingleDayFragment : BaseFragment() {
    /**
     * Scoped to this fragment, so the typed value survives configuration changes and ends with the
     * fragment.
     */
    val viewModel: WaistEditViewModel by viewModels()
    /**
     * Shared with MeasurementActivity, which performs the deletes and navigates back to the
     * series.
     */
    val activityViewModel: MeasurementViewModel by activityViewModels()

    /** A back press asks the view model: an edit with changes shows the dismiss warning. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onConfirm()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposing on detach also stops the screen's collectAsState.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // Tied to the view's lifecycle, so the callback goes away with the view instead of
            // piling up across rebuilds.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            setContent { WaistLogScreen(viewModel, onSave = ::saveWaist, onDelete = ::delete) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This collection is cancelled with the view, and a rebuilt view starts a new one.
        viewLifecycleOwner.lifecycleScope.launch {
            // Iterating the channel suspends between events and hands each event to one receiver
            // only.
            for (event in viewModel.saveEvents) {
                // A new value makes the activity navigate back to the waist series at the saved
                // time. An edit is handed over for the activity to send.
                when (event) {
                    is NavigationEvent30.Added -> activityViewModel.navigationEvents.trySend(
                        MeasurementLogNavigationEvent.NavigateBack(MeasurementSeries.WAIST_CIRCUMFERENCE, event.savedDateTime),
                    )
                    is NavigationEvent30.Updated -> activityViewModel.saveMeasurements(event.measurements, false, event.savedDateTime)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            for (event in viewModel.navigationEvents) {
                if (event == NavigationEvent12.NavigateBack) parentFragmentManager.popBackStack()
            }
        }
    }

    /** The value opened is deleted through the activity's view model. */
    private fun delete() {
        // A new entry has no saved measurement, so there is nothing to delete.
        val opened = viewModel.savedMeasurement.value ?: return
        // The day comes from the date shown on screen, not from the saved measurement.
        activityViewModel.deleteMeasurement(opened.id, viewModel.state.value.data.dateAndTime.toLocalDate())
    }

    /** A new value is added, an opened one updated; a failed save can be tried again. */
    private fun saveWaist() {
        // This runs in the view model's scope, so a save in flight outlives the view.
        viewModel.viewModelScope.launch {
            // Failures come back as a Result instead of being thrown.
            viewModel.runSafely {
                when (val saved = viewModel.savedMeasurement.value) {
                    null -> viewModel.saveWaistMeasurement()
                    else -> viewModel.updateMeasurement(saved)
                }
            }.onFailure {
                // This clears saveInProgress, which re-enables the field and the button. Without
                // it, a failed save would leave them disabled.
                viewModel.state.value = viewModel.state.value.copy(data = viewModel.state.value.data.copy(saveInProgress = false))
                // Save enablement is recomputed from the value still typed, so the save can be
                // retried.
                viewModel.refreshSaveEnabled()
            }
        }
    }
}

/** The waist log's screen: the day, the value with its unit, save, delete for a value opened; the dismiss warning of an edit. */
@Composable
fun WaistLogScreen(viewModel: WaistEditViewModel, onSave: () -> Unit, onDelete: () -> Unit) {
    val data = viewModel.state.collectAsState().value.data
    Column(Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
        Text(stringResource(R.string.waist_circumference))
        // Seconds and nanos are zeroed, so 08:30:15.2 shows as 08:30.
        Text(data.dateAndTime.toLocalDate().toString() + " " + data.dateAndTime.toLocalTime().withSecond(0).withNano(0))
        // Each keystroke writes the value and refreshes saveEnabled. The suffix strips one pair of
        // brackets ("[cm]" shows "cm"); a unit without both brackets shows as it is.
        OutlinedTextField(
            value = data.value,
            onValueChange = { text ->
                viewModel.state.value = viewModel.state.value.copy(data = viewModel.state.value.data.copy(value = text))
                viewModel.refreshSaveEnabled()
            },
            enabled = !data.saveInProgress,
            suffix = { Text(data.unitSystem.removeSurrounding("[", "]")) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp).testTag("waist_input"),
        )
        // The button stays disabled while saveInProgress is set, as well as when the value is not
        // valid.
        Button(
            onClick = onSave,
            enabled = data.saveEnabled && !data.saveInProgress,
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp).testTag("save_waist"),
        ) { Text(stringResource(R.string.save)) }
        // The delete button appears only when showDeleteButton is set. The delete itself runs only
        // through onDeleteConfirmed.
        DeleteEntryButton(data.showDeleteButton, onDeleteConfirmed = onDelete)
    }
    // The dialog is drawn outside the Column, over the form.
    if (data.showDismissWarning) {
        // Keep editing only hides the warning; the typed value stays.
        val keepEditing = { viewModel.state.value = viewModel.state.value.copy(data = viewModel.state.value.data.copy(showDismissWarning = false)) }
        // Discarding sends NavigateBack, and the fragment's loop turns it into a popBackStack.
        UnsavedChangesDialog(keepEditing, { viewModel.navigationEvents.trySend(NavigationEvent12.NavigateBack) })
    }
}
