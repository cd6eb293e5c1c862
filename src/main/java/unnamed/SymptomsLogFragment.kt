/*
 * The fragment hosts SymptomLogScreen in a ComposeView and edits the log through two view models.
 * It reads the screen's state from the fragment-scoped one, and logDateBound from the one scoped
 * to the activity. Each edit goes through change or changeSymptom, which rewrite viewModel.state
 * and recompute whether saving is enabled. save and delete start the work. Save results come back
 * on viewModel.saveEvents, and back-press checks come back on validationEvents. onViewCreated
 * consumes both channels for as long as the view lives and hands the results to the activity's
 * view model or pops the back stack.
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
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The symptoms log that MeasurementActivity opens for its series (written from its callers): no
 * symptoms, or each symptom ticked with its intensity, saved through the repository as one
 * measurement per symptom; an entry opened for editing is sent as its edits (or deleted) through
 * the activity's view model.
 */
class SymptomsLogFragment : BaseFragment() {
    /**
     * This view model holds the state, pendingEntries, existingLogs and selectedDate, all of which
     * outlive the fragment's view.
     */
    val viewModel: MeasurementEditViewModel2 by viewModels()
    /**
     * This view model is shared with the activity. Navigation, saving edits and deletion all go
     * through it.
     */
    val activityViewModel: MeasurementViewModel by activityViewModels()

    /** A back press asks the view model first: an edit with changes shows the unsaved-changes dialog. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The outcome arrives later on validationEvents, and onViewCreated pops the back stack
            // for each one.
            viewModel.validate()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed as soon as the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // Because it is bound to viewLifecycleOwner, the callback is removed with the view.
            // While it is enabled, every back press runs validate instead of the default pop.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            setContent {
                // collectAsState recomposes the screen on every state update. Only the data part
                // is used.
                val data = viewModel.state.collectAsState().value.data
                val logDateBound = activityViewModel.state.collectAsState().value.data.logDateBound
                // isNew and isEditMode both derive from existingLogs, so they are always opposite.
                // Unticking a symptom resets its value to 0, while ticking keeps its last value. A
                // picked time gets the system default zone and is stored in selectedDate, which
                // delete later uses.
                SymptomLogScreen(
                    noSymptoms = data.noSymptomsEnabled,
                    symptomUis = data.symptoms,
                    isNew = viewModel.existingLogs == null,
                    showDeleteDialog = data.showDeleteConfirmationDialog,
                    showUnsavedChangesDialog = data.showUnsavedChangesDialog,
                    isLoading = data.showProgress,
                    isSaveEnabled = data.actionButtonEnabled,
                    isEditMode = viewModel.existingLogs != null,
                    dateTime = data.dateTime,
                    isDraft = false,
                    onNoSymptomsToggled = { none -> viewModel.isDateUnset = none; change { it.copy(noSymptomsEnabled = none) } },
                    onSymptomToggled = { symptom, ticked -> changeSymptom(symptom) { it.copy(isChecked = ticked, value = if (ticked) it.value else 0) } },
                    onSymptomIntensityUpdated = { symptom, value -> changeSymptom(symptom) { it.copy(value = value) } },
                    onSaveClicked = ::save,
                    onDeleteClicked = { change { it.copy(showDeleteConfirmationDialog = true) } },
                    onDeleteConfirmationDialogDismissed = { change { it.copy(showDeleteConfirmationDialog = false) } },
                    onDeleteConfirmed = ::delete,
                    onUnsavedChangesDialogDismissed = { change { it.copy(showUnsavedChangesDialog = false) } },
                    onUnsavedChangesDialogConfirmed = { parentFragmentManager.popBackStack() },
                    onBackPressed = viewModel::validate,
                    onDateTimeSelected = { time ->
                        viewModel.selectedDate = time.atZone(ZoneId.systemDefault())
                        change { it.copy(dateTime = viewModel.selectedDate) }
                    },
                    logDateBound = logDateBound,
                )
            }
        }

    /** A change of the input; saving is allowed again as far as the view model's checks allow. */
    private fun change(transform: (SymptomsViewState) -> SymptomsViewState) {
        // The transform is applied first. A second update then overwrites actionButtonEnabled with
        // canSave(), so the transform can never set that flag itself.
        viewModel.state.update { it.copy(data = transform(it.data)) }
        viewModel.state.update { it.copy(data = it.data.copy(actionButtonEnabled = viewModel.canSave())) }
    }

    private fun changeSymptom(symptom: Sink, transform: (Sink) -> Sink) {
        // Every entry with the symptom's typeId is transformed. If none matches, the list stays
        // the same, but the state is still refreshed.
        viewModel.pendingEntries = viewModel.pendingEntries.map { if (it.typeId == symptom.typeId) transform(it) else it }
        // The state's symptoms always mirror pendingEntries, so the screen shows the view model's
        // list rather than the previous state.
        change { it.copy(symptoms = viewModel.pendingEntries) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both collectors run in the view's lifecycle scope and stop when the view is destroyed.
        // Each for loop suspends until an event arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            for (event in viewModel.saveEvents) {
                // For Create, only the date is used and the logs are ignored. trySend does not
                // suspend, so the event is dropped if the channel cannot accept it.
                when (event) {
                    is SaveEvent.Create -> activityViewModel.navigationEvents.trySend(
                        MeasurementLogNavigationEvent.NavigateBack(MeasurementSeries.SYMPTOMS, event.date),
                    )
                    is SaveEvent.Update -> activityViewModel.saveMeasurements(event.updates, date = event.date)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any validation event closes the screen, whatever it contains.
            for (event in viewModel.validationEvents) parentFragmentManager.popBackStack()
        }
    }

    /** New symptoms are saved; an entry being edited is sent as its edits. A failed save may be tried again. */
    fun save(isNew: Boolean) {
        // The launch runs in the view model's scope on IO, so a save in progress continues even if
        // the view is gone.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // While showProgress is true, SymptomLogContent disables the save button.
            viewModel.state.update { it.copy(data = it.data.copy(showProgress = true)) }
            viewModel.runSafely {
                val logs = viewModel.existingLogs
                // existingLogs is read again at this point. If it is null, new logs are saved even
                // when isNew is false.
                if (isNew || logs == null) viewModel.saveNewLogs() else viewModel.saveEditedLogs(logs)
            }
            // Progress is cleared once runSafely returns, which enables saving again.
            viewModel.state.update { it.copy(data = it.data.copy(showProgress = false)) }
        }
    }

    private fun delete() {
        // For a new entry there is nothing to delete, so the method returns before the dialog is
        // closed.
        val logs = viewModel.existingLogs ?: return
        // The confirmation dialog is closed before any deletion starts.
        viewModel.state.update { it.copy(data = it.data.copy(showDeleteConfirmationDialog = false)) }
        // Each existing log is deleted separately, and all of them are dated to the local date of
        // selectedDate.
        logs.forEach { activityViewModel.deleteMeasurement(it.id, viewModel.selectedDate.toLocalDate()) }
    }
}
