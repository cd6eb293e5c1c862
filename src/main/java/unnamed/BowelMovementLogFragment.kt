/*
 * Hosts the Compose bowel movement log screen in a ComposeView and connects it to two view models:
 * its own LogBowelMovementViewModel holds the form state, and the activity's MeasurementViewModel
 * receives saves, edits and deletions. The composable's callbacks either change the form state
 * directly through a local update helper or call save and delete here. Back presses from the
 * system or from the screen both go to the view model's onSubmit. onViewCreated turns the view
 * model's navigation events and screen actions into calls on the activity's view model and pops of
 * the back stack.
 */
package unnamed

import android.os.Bundle
import android.text.format.DateFormat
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The bowel movement log that MeasurementActivity opens for its series (written from its callers):
 * the day and the type (1-7) chosen, saved through the repository as a new entry, or an entry
 * opened for editing sent as its edit (or deleted) through the activity's view model.
 */
class BowelMovementLogFragment : BaseFragment() {
    val viewModel: LogBowelMovementViewModel by viewModels()
    val activityViewModel: MeasurementViewModel by activityViewModels()

    /** A back press asks the view model first: an edit with changes shows the unsaved-changes dialog. */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onSubmit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed as soon as the view leaves the window, not only when the
            // fragment is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            // Tied to the view's lifecycle, so the callback is removed when the view is destroyed
            // and is added again with each new view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            setContent {
                val data = viewModel.state.collectAsState().value.data
                val logDateBound = activityViewModel.state.collectAsState().value.data.logDateBound
                // Replaces only the form data inside the state value; MutableStateFlow.update runs
                // the transform again if the state changed in the meantime.
                fun update(transform: (LogBowelMovementState) -> LogBowelMovementState) {
                    viewModel.state.update { it.copy(data = transform(it.data)) }
                }
                // The screen's parameters carry the scaffold's flags under other names (see BowelMovementScreen).
                BowelMovementScreen(
                    dateTime = data.dateTime,
                    selectedIndex = data.selectedValueIndex,
                    values = data.values,
                    is24Hour = data.isNextEnabled && !data.showPermissionDialog,
                    isNewEntry = data.isDeleteVisible,
                    isChanged = DateFormat.is24HourFormat(context),
                    showUnsavedChangesDialog = data.showUnsavedDataDialog,
                    unsavedChangesMarker = data.showDeleteDialog,
                    isInfoDialogShown = data.isInfoDialogShown,
                    infoDialogTitle = data.showUnsavedDataDialog,
                    showDeleteConfirmationDialog = data.showDeleteDialog,
                    onBackPressed = viewModel::onSubmit,
                    onSaveClicked = ::save,
                    onDeleteClicked = { update { it.copy(showDeleteDialog = true) } },
                    onDateTimeSelected = { time -> update { it.copy(dateTime = time) }; viewModel.refreshSaveEnabled() },
                    onValueUpdated = { index -> update { it.copy(selectedValueIndex = index) }; viewModel.refreshSaveEnabled() },
                    onDeleteConfirmationDialogDismissed = { update { it.copy(showDeleteDialog = false) } },
                    onDeleteConfirmed = ::delete,
                    onUnsavedChangesDialogDismissed = { update { it.copy(showUnsavedDataDialog = false) } },
                    onUnsavedChangesDialogConfirmed = { parentFragmentManager.popBackStack() },
                    logDateBound = logDateBound,
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both collectors run in the view's lifecycle scope and stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigationEvents.collect { event ->
                when (event) {
                    is BowelMovementEvent.Saved -> activityViewModel.navigationEvents.trySend(
                        MeasurementLogNavigationEvent.NavigateBack(MeasurementSeries.BOWEL_MOVEMENT, event.date),
                    )
                    is BowelMovementEvent.Updated -> activityViewModel.saveMeasurements(event.measurements, date = event.date)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A Close action pops this fragment off the parent's back stack.
            viewModel.screenActions.collect { if (it == ScreenAction.Close) parentFragmentManager.popBackStack() }
        }
    }

    /** A new entry is saved; an entry being edited is sent as its edit. A failed save may be tried again. */
    fun save() {
        // Runs in the view model's scope on the IO dispatcher, so the save continues even if the
        // view goes away first.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // While this flag is set, the is24Hour argument passed to the screen is false; only a
            // failure clears it again.
            viewModel.state.update { it.copy(data = it.data.copy(showPermissionDialog = true)) }
            viewModel.runSafely {
                val entry = viewModel.currentMeasurement()
                // A null current measurement means a new entry.
                if (entry == null) LogBowelMovementViewModel.emitSeriesUpdate(viewModel)
                else LogBowelMovementViewModel.updateMeasurement(viewModel, entry)
            }.onFailure {
                viewModel.state.update { it.copy(data = it.data.copy(showPermissionDialog = false)) }
            }
        }
    }

    private fun delete() {
        // Without a current measurement, as for a new entry, the delete does nothing.
        val entry = viewModel.currentMeasurement() ?: return
        viewModel.state.update { it.copy(data = it.data.copy(showDeleteDialog = false)) }
        // The activity's view model deletes by id, using the day taken from the form's date-time.
        activityViewModel.deleteMeasurement(entry.id, viewModel.state.value.data.dateTime.toLocalDate())
    }
}
