/*
 * Hosts the blood pressure form as Compose inside a ComposeView. The fragment's view model holds
 * the form state in a flow, which the form's callbacks rewrite through change. The activity's view
 * model gets saved, updated and deleted readings. Save only raises a flag. The view model answers
 * through two channels, whose events handle turns into leaving the screen, a navigation event or
 * the activity's save.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garvavia.diga.R
import java.time.ZoneId
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The blood pressure log that MeasurementActivity opens for its series (written from its callers):
 * systolic and diastolic (and, optionally, the pulse) checked as they are typed, saved through the
 * repository; a reading opened for editing is sent as its edits (or deleted) through the
 * activity's view model.
 */
class BloodPressureLogFragment : BaseFragment() {
    /**
     * Scoped to this fragment, so the form state is dropped with it; activityViewModel lives as
     * long as the activity.
     */
    val viewModel: MeasurementEditViewModel3 by viewModels()
    val activityViewModel: MeasurementViewModel by activityViewModels()

    /** A back press asks the view model first: an edit with changes shows the unsaved-changes dialog. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.dismissChanges()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed as soon as the view leaves the window, not when the
            // fragment's lifecycle ends.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // Bound to the view's lifecycle, so the callback is removed with the view. While it is
            // registered, back never pops the stack directly.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            setContent {
                // Each collectAsState recomposes this content when its flow emits. saving is a
                // separate flag, so the save button stays disabled while a save is pending.
                val data = viewModel.state.collectAsState().value.data
                val saving = viewModel.saveRequested.collectAsState().value
                val logDateBound = activityViewModel.state.collectAsState().value.data.logDateBound
                // Without keys, remember keeps these three holders from the first composition, so
                // later changes to the state's values don't reset them.
                val systolic = remember { mutableStateOf(data.systolicValue) }
                val diastolic = remember { mutableStateOf(data.diastolicValue) }
                val pulse = remember { mutableStateOf(data.pulseValue) }
                // Delete shows only when the fragment was opened with a saved reading. Confirming
                // the unsaved-changes dialog pops straight back without saving.
                LogEntryScaffold(
                    title = stringResource(R.string.blood_pressure),
                    isDeleteVisible = savedReading() != null,
                    isSaveEnabled = data.isSaveEnabled && !saving,
                    isEditable = !data.isReadOnly,
                    showUnsavedChangesDialog = data.isOpenCancelDialog,
                    showDeleteConfirmationDialog = data.showDeleteDialog,
                    onBackPressed = viewModel::dismissChanges,
                    onSaveClicked = { viewModel.saveRequested.value = true },
                    onDeleteClicked = { change { it.copy(showDeleteDialog = true) } },
                    onUnsavedChangesDialogDismissed = { change { it.copy(isOpenCancelDialog = false) } },
                    onUnsavedChangesDialogConfirmed = { parentFragmentManager.popBackStack() },
                    onDeleteConfirmationDialogConfirmed = ::delete,
                    onDeleteConfirmationDialogDismissed = { change { it.copy(showDeleteDialog = false) } },
                    // The form scrolls itself.
                    scrollable = false,
                ) {
                    // The picked time is placed in the device's default zone before it is stored;
                    // the content is invoked with no padding.
                    BloodPressureInputContent(
                        data,
                        { time -> change { it.copy(dateTime = time.atZone(ZoneId.systemDefault())) } },
                        logDateBound,
                        { value -> change { it.copy(systolicValue = value) } },
                        { value -> change { it.copy(diastolicValue = value) } },
                        systolic,
                        diastolic,
                        pulse,
                        { value -> change { it.copy(pulseValue = value) } },
                    )(PaddingValues())
                }
            }
        }

    /**
     * StateFlow.update reapplies transform if another writer changed the state in the meantime, so
     * transform must have no side effects. Only data is replaced; the rest of the state is copied.
     */
    private fun change(transform: (BloodPressureState) -> BloodPressureState) =
        viewModel.state.update { it.copy(data = transform(it.data)) }

    /** The measurements of the reading opened (to edit, or a third party's to delete); null for a new one. */
    private fun savedReading(): List<UpdateMeasurement3>? =
        (arguments?.getSerializable("seriesMeasurementEntryForEdit") ?: arguments?.getSerializable("thirdPartySeriesMeasurementEntryForDelete"))
            ?.let { entries -> (entries as List<*>).filterIsInstance<UpdateMeasurement3>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both loops run until their channel closes or the view is destroyed, which cancels them.
        // The two channels carry the same event type and get the same handling.
        viewLifecycleOwner.lifecycleScope.launch {
            for (event in viewModel.eventChannel) handle(event)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            for (event in viewModel._sideEffectChannel) handle(event)
        }
    }

    private fun handle(event: BloodPressureLogEvent) {
        when (event) {
            // trySend returns at once; an event the activity's channel can't take is not
            // delivered.
            BloodPressureLogEvent.Dismiss -> parentFragmentManager.popBackStack()
            is BloodPressureLogEvent.Saved -> activityViewModel.navigationEvents.trySend(
                MeasurementLogNavigationEvent.NavigateBack(MeasurementSeries.BLOOD_PRESSURE, event.date),
            )
            is BloodPressureLogEvent.Updated -> activityViewModel.saveMeasurements(event.measurements, date = event.date)
        }
    }

    /**
     * Closes the dialog, then deletes each measurement of the opened reading by id, all under the
     * day of the form's current date. A new reading has no arguments and returns at once. A
     * reading stored as three measurements gives three calls with one date.
     */
    private fun delete() {
        val reading = savedReading() ?: return
        change { it.copy(showDeleteDialog = false) }
        reading.forEach { activityViewModel.deleteMeasurement(it.id, viewModel.state.value.data.dateTime.toLocalDate()) }
    }
}
