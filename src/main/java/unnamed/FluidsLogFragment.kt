/*
 * A fragment hosts a Compose screen whose content is the data of FluidConsumptionViewModel's
 * state, and every tap changes that state through the view model. Save creates or updates the
 * drink in the view model's scope, and delete hands the opened drink to the activity's
 * MeasurementViewModel. Two loops tied to the view's lifecycle take the fragment view model's
 * events. A saved addition navigates back with its day, a saved edit is sent through the activity
 * view model, and a back screen event pops this fragment.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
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
 * The fluids log that MeasurementActivity opens for the fluids series (written from its callers):
 * the volume in steps of 50 ml and the drink's tags, checked by FluidConsumptionViewModel and saved
 * through the repository; an edit goes back to the activity's view model, which sends it.
 */
class FluidsLogFragment : BaseFragment() {
    /**
     * Scoped to this fragment, so the log's state lives as long as the fragment does.
     */
    val viewModel: FluidConsumptionViewModel by viewModels()
    /**
     * Shared with the activity, which owns the navigation events and the sending and deleting of
     * measurements.
     */
    val activityViewModel: MeasurementViewModel by activityViewModels()

    /** A back press asks the view model: an edit with changes shows the unsaved-changes dialog. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.save()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
            // re-created view does not register a second one.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            setContent { FluidsLogScreen(viewModel, onSave = ::saveFluids, onDelete = ::delete) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each loop suspends until the next event and stops when the view's lifecycle scope ends.
        viewLifecycleOwner.lifecycleScope.launch {
            for (event in viewModel.savedEvents) {
                // An addition asks the activity to navigate back to the fluids series on the
                // logged day; trySend does not suspend. An edit is passed on with its day to
                // saveMeasurements.
                when (event) {
                    is MeasurementSavedEvent.Added -> activityViewModel.navigationEvents.trySend(
                        MeasurementLogNavigationEvent.NavigateBack(MeasurementSeries.FLUIDS, event.date),
                    )
                    is MeasurementSavedEvent.Edited -> activityViewModel.saveMeasurements(event.measurements, false, event.date)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            for (event in viewModel.events) {
                // Only NavigateBack is acted on, by popping this fragment off the parent's back
                // stack.
                if (event == FluidsScreenEvent.NavigateBack) parentFragmentManager.popBackStack()
            }
        }
    }

    /** The drink opened is deleted through the activity's view model. */
    private fun delete() {
        // A new log has no opened drink, so delete then does nothing; the day comes from the
        // state's dateTime.
        val opened = viewModel.lastMeasurement.value ?: return
        activityViewModel.deleteMeasurement(opened.id, viewModel.state.value.data.dateTime.toLocalDate())
    }

    /** A new drink is created, an opened one updated; a failed save can be tried again. */
    private fun saveFluids() {
        // Read before launching, so the choice between create and update is fixed when save is
        // tapped.
        val edited = viewModel.lastMeasurement.value
        // Run in the view model's scope, so the save is not cancelled with the view.
        viewModel.viewModelScope.launch {
            viewModel.runSafely {
                if (edited == null) viewModel.createMeasurement() else viewModel.updateMeasurement(edited)
            }.onFailure {
                // Clearing showProgress lets the save button enable again once updateSaveEnabled
                // recomputes whether the data may be saved.
                viewModel.state.value = viewModel.state.value.copy(data = viewModel.state.value.data.copy(showProgress = false))
                viewModel.updateSaveEnabled()
            }
        }
    }
}

/** The fluids log's screen: the day, the volume, the drink and addition tags, save, delete for a drink opened; the unsaved-changes dialog. */
@Composable
fun FluidsLogScreen(viewModel: FluidConsumptionViewModel, onSave: () -> Unit, onDelete: () -> Unit) {
    // collectAsState recomposes the screen whenever the state changes.
    val data = viewModel.state.collectAsState().value.data
    Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 24.dp)) {
        Text(stringResource(R.string.fluids))
        // The time is shown without seconds or nanoseconds, e.g. 08:30:45 shows as 08:30.
        Text(data.dateTime.toLocalDate().toString() + " " + data.dateTime.toLocalTime().withSecond(0).withNano(0))
        Text(stringResource(R.string.select_the_volume), Modifier.padding(top = 24.dp))
        // The volume runs from 0 to 10000 ml in steps of 50.
        Row {
            // A tap moves the volume by 50 ml and setVolume clamps it. At 0, minus asks for -50
            // and stays at 0; at 10000, plus asks for 10050 and stays at 10000.
            OutlinedButton(onClick = { viewModel.setVolume(data.value - 50) }, Modifier.testTag("volume_down")) { Text("-") }
            Text("${data.value} ${data.unit}", Modifier.padding(16.dp).testTag("volume"))
            OutlinedButton(onClick = { viewModel.setVolume(data.value + 50) }, Modifier.testTag("volume_up")) { Text("+") }
        }
        // Both tag groups check one selected set, so a tag matches by its stored string whichever
        // group it belongs to.
        FluidTags(stringResource(R.string.fluids_type), FluidType.entries, data.selectedContextLabels, viewModel)
        FluidTags(stringResource(R.string.fluids_type_additions), FluidType2.entries, data.selectedContextLabels, viewModel)
        Button(
            onClick = onSave,
            enabled = data.isSaveEnabled && !data.showProgress,
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp).testTag("save_fluids"),
        ) { Text(stringResource(R.string.save)) }
        // The delete button shows only when the state both shows and enables it.
        DeleteEntryButton(data.isDeleteShown && data.isDeleteEnabled, onDeleteConfirmed = onDelete)
    }
    // The isDeleteDialogShown flag drives the unsaved-changes dialog. Keeping editing clears the
    // flag, and leaving sends NavigateBack, which the fragment's event loop turns into a pop.
    if (data.isDeleteDialogShown) {
        val keepEditing = { viewModel.state.value = viewModel.state.value.copy(data = data.copy(isDeleteDialogShown = false)) }
        UnsavedChangesDialog(keepEditing, { viewModel.events.trySend(FluidsScreenEvent.NavigateBack) })
    }
}

@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
private fun FluidTags(title: String, tags: List<FluidTypeLabel>, selected: Set<String>, viewModel: FluidConsumptionViewModel) {
    Text(title, Modifier.padding(top = 24.dp))
    FlowRow {
        tags.forEach { tag ->
            val isSelected = tag.tag in selected
            FilterChip(
                selected = isSelected,
                onClick = { if (isSelected) viewModel.removeTag(tag.tag!!) else viewModel.addTag(tag.tag!!) },
                label = { Text(stringResource(tag.tagLabelId)) },
                modifier = Modifier.padding(end = 8.dp).testTag("tag_" + tag.tag),
            )
        }
    }
}

/** The volume chosen, kept within 0-10000 ml; whether it may be saved follows it. */
fun FluidConsumptionViewModel.setVolume(volume: Int) {
    // For example, 10050 is stored as 10000 and -50 as 0.
    state.value = state.value.copy(data = state.value.data.copy(value = volume.coerceIn(0, 10000)))
    // Whether the log may be saved is recomputed after each volume change.
    updateSaveEnabled()
}
