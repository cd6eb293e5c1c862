/*
 * Hosts the blood sugar form as Compose inside a ComposeView. The fragment's view model holds the
 * form state, and each callback rewrites it through viewModel.update. Save runs as a coroutine in
 * the view model's own scope. The view model's events are read in a loop tied to the view. They
 * close the screen, navigate back to the series, or hand edits to the activity's view model, which
 * also takes deletes.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The blood sugar log that MeasurementActivity opens for both blood sugar series (written from
 * its callers): the value in the unit chosen, checked as it is typed, with its meal tag and hypo
 * feeling, saved through the repository; a reading opened for editing is sent as its edit (or
 * deleted) through the activity's view model.
 */
class BloodSugarLogFragment : BaseFragment() {
    /**
     * Scoped to this fragment; besides the form state it supplies series and originalMeasurement.
     * activityViewModel lives with the activity.
     */
    val viewModel: LogBloodSugarViewModel by viewModels()
    val activityViewModel: MeasurementViewModel by activityViewModels()

    /** A back press asks the view model first: an edit with changes shows the unsaved-changes dialog. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // Bound to the view's lifecycle, so the callback goes with the view; every back press
            // goes to the view model rather than popping.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            setContent {
                // Both flows are collected, so this content recomposes on each change of the form
                // or of the allowed date range.
                val data = viewModel.state.collectAsState().value.data
                val logDateBound = activityViewModel.state.collectAsState().value.data.logDateBound
                // Unit and note are never editable and note is always null; every other field
                // follows isEditable, and save is off while saving. Save is launched in
                // viewModelScope on the view model's dispatcher, so it keeps running if the
                // composition or view goes away. A null picked time is ignored, and a cleared
                // value is stored as empty text.
                BloodSugarEditScreen(
                    dateTime = data.dateTime,
                    value = data.value,
                    unit = data.unit,
                    note = null,
                    mealTag = data.mealTag,
                    hypoglycemicFeeling = data.hypoglycemicFeeling,
                    isDeleteEnabled = data.isDeleteVisible,
                    isSaveEnabled = data.isSaveEnabled && !data.isSaving,
                    isDateEditable = data.isEditable,
                    isHypoglycemicEnabled = data.isEditable,
                    isValueEditable = data.isEditable,
                    isUnitEditable = false,
                    isNoteEditable = false,
                    isMealTagEditable = data.isEditable,
                    isFeelingEditable = data.isEditable,
                    thirdPartySource = data.thirdPartySource,
                    onBackPressed = viewModel::onBackPressed,
                    onSaveClicked = { viewModel.viewModelScope.launch(viewModel.dispatcher) { viewModel.save() } },
                    onDeleteClicked = {},
                    onDateTimeSelected = { time -> if (time != null) viewModel.update { it.copy(dateTime = time) } },
                    onValueUpdated = { text -> viewModel.update { it.copy(value = text.orEmpty()) } },
                    onTimeTagSelected = { tag -> viewModel.update { it.copy(mealTag = tag) } },
                    onTimeTagDeselected = { viewModel.update { it.copy(mealTag = null) } },
                    onHypoglycemicFeelingSelected = { feeling -> viewModel.update { it.copy(hypoglycemicFeeling = feeling) } },
                    onHypoglycemicFeelingDeselected = { viewModel.update { it.copy(hypoglycemicFeeling = null) } },
                    onDeleteConfirmationDialogDismissed = {},
                    onDeleteConfirmed = ::delete,
                    onUnsavedChangesDialogDismissed = { viewModel.update { it.copy(showUnsavedChangesDialog = false) } },
                    onUnsavedChangesDialogConfirmed = { parentFragmentManager.popBackStack() },
                    logDateBound = logDateBound,
                )
                // Drawn after the screen, so it sits on top while the flag is set. Dismissing
                // clears the flag; confirming pops without saving.
                if (data.showUnsavedChangesDialog) {
                    UnsavedChangesDialog(
                        onDismiss = { viewModel.update { it.copy(showUnsavedChangesDialog = false) } },
                        onConfirm = { parentFragmentManager.popBackStack() },
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs until the channel closes or the view is destroyed. Saved navigates back to this
            // view model's series with the event's day, and Updated passes the edits to the
            // activity's view model.
            for (event in viewModel.events) {
                when (event) {
                    BloodSugarLogEvent.Close -> parentFragmentManager.popBackStack()
                    is BloodSugarLogEvent.Saved -> activityViewModel.navigationEvents.trySend(
                        MeasurementLogNavigationEvent.NavigateBack(viewModel.series, event.date),
                    )
                    is BloodSugarLogEvent.Updated -> activityViewModel.saveMeasurements(event.measurements, date = event.date)
                }
            }
        }
    }

    /**
     * Only an opened reading has an original, so a new one returns without doing anything. Its one
     * measurement is deleted by id under the day of the form's date. This method doesn't close the
     * screen.
     */
    private fun delete() {
        val entry = viewModel.originalMeasurement ?: return
        activityViewModel.deleteMeasurement(entry.id, viewModel.state.value.data.dateTime.toLocalDate())
    }
}
