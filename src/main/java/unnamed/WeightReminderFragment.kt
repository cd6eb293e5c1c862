/*
 * Hosts the reminder schedule editor in a ComposeView and connects its form view model to a
 * measurement view model shared across the activity. While the view is at least STARTED, three
 * collectors run: loaded reminder data goes into the form, form requests go to the shared model,
 * and finished form results are passed back. Back presses are intercepted to undo the form
 * selection.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

class WeightReminderFragment : InjectedFragmentBase() {
    /**
     * Activity-scoped, so it is the same instance other fragments in this activity get.
     */
    private val viewModel by activityViewModels<MeasurementViewModel>()

    /**
     * Fragment-scoped, so the form state lives only as long as this fragment.
     */
    private val weightViewModel by viewModels<GoalFormViewModel>()

    /**
     * Created enabled and never disabled here, so while registered, every back press restores the
     * previous selection instead of performing the default back navigation.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            weightViewModel.applyPreviousSelection()
        }
    }

    private suspend fun collectReminders() {
        viewModel.reminderState.collect {
            when (it) {
                is ViewsModels.ReminderState.Importable -> Unit
                is ViewsModels.ReminderState.Available -> {
                    // Only Available carries data to load; Importable states are ignored.
                    weightViewModel.loadFromReminder(it.data)
                }
            }
        }
    }

    private suspend fun observeReminderState(goalViewModel: GoalFormViewModel) {
        goalViewModel.pendingEvents.collect {
            when (it) {
                is GoalFormEvent.ShowReminderPendingImport -> viewModel.showPendingReminder(it.buttonModel, it.weightUnit)
                is GoalFormEvent.ShowReminderAvailable -> viewModel.showAvailableReminder(it.weightUnit)
                GoalFormEvent.LoadReminder -> {
                    viewModel.loadReminder()
                }
            }
        }
    }

    private suspend fun observeSettings(goalViewModel: GoalFormViewModel) {
        goalViewModel.events.collect {
            when (it) {
                is GoalFormEvent.Back -> {
                    // If settings is null, every field of the result is null rather than the event
                    // being dropped.
                    val result = GoalFormResult(
                        weightUnit = it.settings?.weightUnit,
                        daysOfWeek = it.settings?.daysOfWeek,
                        hour = it.settings?.hour,
                        minute = it.settings?.minute
                    )
                    viewModel.onRoundExercised(result)
                }
                is GoalFormEvent.SaveAndReset -> {
                    viewModel.saveReminder(it.entryModel)
                }
                is GoalFormEvent.Save -> {
                    viewModel.obtainReminder(it.entryModel)
                }
                is GoalFormEvent.Cancel -> {
                    viewModel.cancelReminder()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels all three collectors when the view drops below STARTED and
        // relaunches them on the next start, so no events are handled while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectReminders() }
                launch { observeReminderState(weightViewModel) }
                launch { observeSettings(weightViewModel) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view leaves the window, not when the fragment's
        // lifecycle ends.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        // Tied to the view lifecycle owner, so the callback is removed automatically when this
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )
        setContent {
            ScheduleEditContent(
                weightViewModel
            )
        }
    }
}
