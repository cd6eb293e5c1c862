package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.garvavia.diga.R
import com.garvavia.ui.remindersUI.EditRemindersFragment
import com.garvavia.utils.ActionType
import java.time.LocalTime

// Names the reminder editor (EditRemindersFragment, EditRemindersScreen, ReminderTimesViewModel) is
// written with.

/** The reminder editor's time formatting: the app's date and time helper. */
typealias ReminderFormatter = DateTimeHelper

/** No free place is left for another reminder: the add button gives way. */
val EditRemindersViewState.isEmpty: Boolean get() = hasMaxLimitReached

/**
 * The editor's way back with the reminders' times: an edit of existing reminders hands them to the
 * screen that asked ("EditRemindersRequest" under "RemindersValueKey") and goes back; otherwise Back
 * goes on as it would.
 */
fun EditRemindersFragment.handleEvent(reminders: List<String>) {
    if (navArgs.actionType == ActionType.UPDATING_EXISTING) {
        parentFragmentManager.setFragmentResult("EditRemindersRequest", bundleOf("RemindersValueKey" to ArrayList(reminders)))
        findNavController().popBackStack()
    } else {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

/** The reminder editor's frame: its title, the back arrow and the bar beneath, on [backgroundColor]. */
@Composable
fun AppScaffold(
    titleRes: Int,
    backgroundColor: Color,
    onNavigationClick: () -> Unit,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) = ScaffoldLayout(
    topBar = { TopBar(title = stringResource(titleRes), navigationIcon = { BackButton(onNavigationClick) }) },
    bottomBar = bottomBar,
    containerColor = backgroundColor,
) { padding -> Box(Modifier.padding(padding)) { content() } }

/** A filled button labelled [text]. */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) =
    Button(onClick = onClick, modifier = modifier) { Text(text) }

/** The time picker's state, set to [time] (noon when none). */
@ExperimentalMaterial3Api
fun TimeSelectionHandler(is24Hour: Boolean, time: LocalTime?): TimePickerState =
    TimePickerState((time ?: LocalTime.NOON).hour, (time ?: LocalTime.NOON).minute, is24Hour)

/** The time picker as a dialog: OK hands on the time chosen, Cancel or a tap outside dismisses. */
@ExperimentalMaterial3Api
@Composable
fun TimeSelectionDialog(state: TimePickerState, onTimeSelected: (LocalTime) -> Unit, onDismiss: () -> Unit) =
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onTimeSelected(LocalTime.of(state.hour, state.minute)) }) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        text = { TimePicker(state) },
    )

/** The fragment component's injection of the reminder editor (FragmentComponentImpl). */
interface EditRemindersFragmentInjector {
    fun inject(editRemindersFragment: EditRemindersFragment)
}

/** EditRemindersFragment's generated Hilt base: its fragment component injects it once, on attach. */
abstract class EditRemindersBaseFragment : HiltIntroFragmentBase() {
    private var injected = false

    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as EditRemindersFragmentInjector).inject(this as EditRemindersFragment)
        }
    }
}
