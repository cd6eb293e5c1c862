/*
 * Shows the reminder list with a title, an empty-list hint, an optional add button and a time
 * picker. Two remembered states drive the picker: one holds its visibility and start time, the
 * other the reminder being edited. Tapping a reminder's text fills both. Picking a time passes
 * that time and the held reminder to the caller, then resets both; dismissing resets them without
 * a call. A reminder must be held before a time is picked, or the pick is dropped.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.time.LocalTime

/**
 * Builds the picker's time handler. When no reminder is held, the caller's callback is skipped but
 * the picker is still reset, so a stray pick just clears it.
 */
private fun TimeSelectionHandler(
    timeSelectedCallback: (LocalTime, Reminder) -> Unit,
    state: MutableState<Reminder?>,
    pickerState: MutableState<ReminderPickerState>
): (LocalTime) -> Unit {
    return { time ->
        state.value?.let { reminder ->
            timeSelectedCallback(time, reminder)
        }
        // Resetting comes after the callback so the callback still sees the reminder; both states
        // go back to the values the screen starts with.
        pickerState.value = ReminderPickerState()
        state.value = null
    }
}

/**
 * Builds the LazyColumn content with one item per reminder, addressed by position.
 * ReminderIndexAccessor returns null for every index, so all items share one content type.
 */
private fun ReminderListContent(
    reminders: List<Reminder>,
    onReminderRemove: (Reminder) -> Unit,
    state: MutableState<Reminder?>,
    pickerState: MutableState<ReminderPickerState>
): LazyListScope.() -> Unit {
    return {
        items(
            count = reminders.size,
            contentType = ReminderIndexAccessor(reminders)
        ) { index ->
            val reminder = reminders[index]
            // Selecting an item remembers it and opens the picker at its time.
            val onSelect = remember {
                { selected: Reminder ->
                    state.value = selected
                    pickerState.value = ReminderPickerState(isVisible = true, initialTime = selected.time)
                }
            }
            // onSelect takes the reminder as an argument instead of capturing it, so remembering
            // it without keys still acts on whichever row is tapped.
            ReminderItem(
                reminder = reminder,
                onSelect = onSelect,
                onRemove = onReminderRemove
            )
        }
    }
}

/**
 * Removal goes straight to onReminderRemove, while time changes reach timeSelectedCallback only
 * after the picker flow completes.
 */
@Composable
fun RemindersScreen(
    reminders: List<Reminder>,
    showAddButton: Boolean,
    timeSelectedCallback: (LocalTime, Reminder) -> Unit,
    onReminderRemove: (Reminder) -> Unit
) {
    val state = remember { mutableStateOf(ReminderPickerState()) }
    val reminderState = remember { mutableStateOf<Reminder?>(null) }
    // Reading state.value here subscribes this composition, so each open or reset recomposes and
    // hands ReminderPicker the new value.
    val pickerState = state.value

    // Keyed on timeSelectedCallback so a new callback from the caller rebuilds the handler; the
    // two states are remembered once and need no key.
    val TimeSelectedHandler = remember(timeSelectedCallback) {
        TimeSelectionHandler(timeSelectedCallback, reminderState, state)
    }

    val dismissCallback = remember {
        // Dismissal clears the same two states as a completed pick but never calls
        // timeSelectedCallback.
        ReminderPickerDismiss(state, 0, reminderState)
    }

    ReminderPicker(
        state = pickerState,
        timeSelectedCallback = TimeSelectedHandler,
        onDismiss = dismissCallback
    )

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            RemindersTitle()

            // The divider under the title appears only when there is at least one row.
            if (reminders.isNotEmpty()) {
                HorizontalLine(
                    modifier = Modifier.height(2.dp)
                )
            }

            LazyColumn(
                content = remember(reminders, onReminderRemove) {
                    ReminderListContent(
                        reminders = reminders,
                        onReminderRemove = onReminderRemove,
                        state = reminderState,
                        pickerState = state
                    )
                },
                contentPadding = PaddingValues(bottom = 24.dp)
            )
        }

        // With no reminders, the hint is centered over the whole Box, on top of the empty list.
        if (reminders.isEmpty()) {
            Text(
                text = stringResource(R.string.no_active_reminders),
                modifier = Modifier.align(Alignment.Center),
                color = LocalAppColors.current.hintTextColor,
                style = LocalTextStyles.current.body
            )
        }

        if (showAddButton) {
            val label = stringResource(R.string.empty_state_reminder_short)
            IconTextButton(
                modifier = Modifier
                    .testTag("new_task_add_button")
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 24.dp),
                text = label,
                onClick = remember { AddReminderAction(0, state) }
            )
        }
    }
}

@Composable
fun RemindersTitle() {
    val title = stringResource(id = R.string.reminders)
    Column(modifier = Modifier.fillMaxWidth().padding(25.dp)) {
        Text(
            text = title,
            style = LocalTextStyles.current.title,
            modifier = Modifier.testTag("reminders_title")
        )
    }
}

/**
 * In each row, the text opens the picker and the close icon removes the reminder, with a divider
 * drawn under the row.
 */
@Composable
fun ReminderItem(
    reminder: Reminder,
    onSelect: (Reminder) -> Unit,
    onRemove: (Reminder) -> Unit
) {
    Column {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = reminder.text,
                style = LocalTextStyles.current.body,
                modifier = Modifier
                    .testTag("reminder_item_time_text")
                    .padding(8.dp)
                    .timeTextDecoration()
                    .clickable { onSelect(reminder) }
            )
            // The weighted spacer takes the leftover width and pushes the remove icon to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "reminder remove icon",
                modifier = Modifier
                    .testTag("reminder_item_image")
                    .padding(16.dp)
                    .clickable { onRemove(reminder) }
            )
        }
        HorizontalLine(
            color = LocalAppColors.current.dividerColor,
            modifier = Modifier.height(2.dp)
        )
    }
}

/**
 * Used as the picker's onDismiss. Once it runs no reminder is held, so a later time pick without a
 * new tap calls nothing.
 */
class ReminderPickerDismiss(val state: MutableState<ReminderPickerState>, val kind: Int, val state2: MutableState<Reminder?>) : () -> Unit {
    override fun invoke() {
        this.state.value = ReminderPickerState()
        this.state2.value = null
    }
}
