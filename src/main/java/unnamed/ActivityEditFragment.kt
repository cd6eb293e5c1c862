/*
 * A fragment hosting a Compose screen over two view models: its own DurationLogViewModel holds the
 * form, and the activity's MeasurementViewModel receives the results. Input flows from the screen
 * into the form state, while save and delete run through the fragment. Outcomes come back as
 * events on two channels, which the fragment drains while its view lives and turns into a pop, a
 * navigation event or a send through the activity's model.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
 * The activity log of one activity that MeasurementActivity opens to edit a logged activity or for
 * an activity chosen (metadataActivityId): its duration in hours and five-minute steps, checked by
 * DurationLogViewModel and saved through the repository; an edit goes back to the activity's view
 * model, which sends it.
 */
class ActivityEditFragment : BaseFragment() {
    /**
     * This one lives as long as this fragment; the next is the host activity's instance, shared
     * with that activity's other fragments.
     */
    val viewModel: DurationLogViewModel by viewModels()
    val activityViewModel: MeasurementViewModel by activityViewModels()

    /** A back press asks the view model: an edit with changes shows the discard dialog. */
    private val backCallback = object : OnBackPressedCallback(true) {
        // The callback is never disabled, so system back never pops this fragment by itself;
        // leaving waits for a NavigateBack event.
        override fun handleOnBackPressed() {
            viewModel.submit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // Bound to the view's lifecycle, so a recreated view replaces the callback rather than
            // adding a second one.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            setContent { ActivityDurationScreen(viewModel, onSave = ::saveDuration, onDelete = ::delete) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each loop runs until its channel closes or the view is destroyed, and every event is
            // received once.
            for (event in viewModel.pendingEvents) {
                // Created and Updated go to the activity's model; only NavigateBack pops here.
                when (event) {
                    is ActivityLogEvent.Created -> activityViewModel.navigationEvents.trySend(
                        MeasurementLogNavigationEvent.NavigateBack(MeasurementSeries.DURATION, event.date),
                    )
                    is ActivityLogEvent.Updated -> activityViewModel.saveMeasurements(event.measurementList1, false, event.date)
                    ActivityLogEvent.NavigateBack -> parentFragmentManager.popBackStack()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            for (event in viewModel.eventChannel) {
                // Only NavigateBack acts on this channel; the discard dialog sends it here.
                if (event == ActivityLogEvent.NavigateBack) parentFragmentManager.popBackStack()
            }
        }
    }

    /** The activity opened is deleted through the activity's view model. */
    private fun delete() {
        // A new, unsaved log has nothing to delete.
        val opened = viewModel.getSelectedLog() ?: return
        activityViewModel.deleteMeasurement(opened.id, viewModel.state.value.data.dateTime.toLocalDate())
    }

    /** A new activity is logged, an opened one updated; a failed save can be tried again. */
    private fun saveDuration() {
        // Runs in the view model's scope, so a save under way goes on even if the view is
        // destroyed.
        viewModel.viewModelScope.launch {
            // While showProgress is true the save button is disabled, so a second tap during the
            // save does nothing.
            viewModel.updateState { it.copy(data = it.data.copy(showProgress = true)) }
            // A failure in either branch comes back in the result, and refreshCanSave then
            // recomputes whether save is enabled so the user can try again.
            viewModel.runSafely {
                when (val opened = viewModel.getSelectedLog()) {
                    null -> viewModel.createNewLog()
                    else -> viewModel.updateMeasurement(opened)
                }
            }.onFailure { viewModel.refreshCanSave() }
            viewModel.updateState { it.copy(data = it.data.copy(showProgress = false)) }
        }
    }
}

/** The activity log's screen: the activity, the day, the hours and minutes, save, delete for an activity opened; the discard dialog. */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
fun ActivityDurationScreen(viewModel: DurationLogViewModel, onSave: () -> Unit, onDelete: () -> Unit) {
    val data = viewModel.state.collectAsState().value.data
    Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 24.dp)) {
        Text(data.activityName)
        // The time loses its seconds and nanoseconds, so 14:05:37 shows as 14:05.
        Text(data.dateTime.toLocalDate().toString() + " " + data.dateTime.toLocalTime().withSecond(0).withNano(0))
        Text(stringResource(R.string.select_the_duration), Modifier.padding(top = 24.dp))
        // Each choice stores the index, then refreshCanSave recomputes isSaveEnabled for the new
        // duration.
        DurationOptions(data.hourOptions, data.hoursIndex, "hours") { index ->
            viewModel.updateState { it.copy(data = it.data.copy(hoursIndex = index)) }
            viewModel.refreshCanSave()
        }
        DurationOptions(data.minuteOptions, data.minutesIndex, "minutes") { index ->
            viewModel.updateState { it.copy(data = it.data.copy(minutesIndex = index)) }
            viewModel.refreshCanSave()
        }
        Button(
            onClick = onSave,
            enabled = data.isSaveEnabled && !data.showProgress && !data.isSaved,
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp).testTag("save_activity"),
        ) { Text(stringResource(R.string.save)) }
        // The button is told whether an opened log exists; a confirmed delete goes through the
        // fragment's delete.
        DeleteEntryButton(viewModel.getSelectedLog() != null, onDeleteConfirmed = onDelete)
    }
    if (data.showDiscardDialog) {
        val keepEditing = { viewModel.updateState { it.copy(data = it.data.copy(showDiscardDialog = false)) } }
        // Discarding sends NavigateBack on eventChannel, which the fragment's second loop turns
        // into a pop.
        UnsavedChangesDialog(keepEditing, { viewModel.eventChannel.trySend(ActivityLogEvent.NavigateBack) })
    }
}

@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
private fun DurationOptions(options: List<String>, selected: Int, tag: String, onSelected: (Int) -> Unit) {
    FlowRow {
        // A chip is selected when its index matches, so a selected index outside the list selects
        // none; tags read like minutes_2.
        options.forEachIndexed { index, option ->
            FilterChip(
                selected = index == selected,
                onClick = { onSelected(index) },
                label = { Text(option) },
                modifier = Modifier.padding(end = 8.dp).testTag("${tag}_$index"),
            )
        }
    }
}
