/*
 * Renders the reminder-editing screen from a ReminderTimesViewModel. EditRemindersScreen reads the
 * current state and shows its reminder strings through ReminderList and ReminderRow. Row clicks,
 * delete clicks, back and the bottom button are all sent to the view model rather than handled
 * here. The view model replies through its events channel, which the screen collects either to
 * open ShowTimePicker at a given time or to call onBack with the final reminder list. Whether the
 * picker is shown, and its start time, are remembered local state that is reset on pick or
 * dismiss.
 */
@file:JvmName("EditRemindersUiKt")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.time.LocalTime
import kotlinx.coroutines.flow.receiveAsFlow

@Composable
fun ReminderList(
    reminders: List<String>,
    onReminderClick: (Int) -> Unit,
    onReminderDeleteClick: (Int) -> Unit,
) {
    // An empty list shows a centred no_active_reminders message instead of the scrolling column.
    if (reminders.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Callbacks carry the row's position in this list, not the time string, so the view
            // model has to resolve reminders by index.
            reminders.forEachIndexed { index, time ->
                ReminderRow(
                    time = time,
                    onClick = { onReminderClick(index) },
                    onDelete = { onReminderDeleteClick(index) },
                )
                // A divider follows every row, the last one included.
                AppDivider(thickness = 2)
            }
        }
    } else {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.no_active_reminders),
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}

@Composable
fun EditRemindersScreen(
    viewModel: ReminderTimesViewModel,
    onBack: (List<String>) -> Unit,
) {
    // collectAsState recomposes this screen on each new state, and .data takes the payload out of
    // the current value.
    val state = viewModel.state.collectAsState().value.data

    var showPicker by remember { mutableStateOf(false) }
    // This stays at 12:00 until a ShowTimePicker effect sets it.
    var initialTime by remember { mutableStateOf(LocalTime.of(12, 0)) }

    AppScaffold(
        titleRes = R.string.edit_reminders,
        backgroundColor = LocalAppColors.current.background,
        onNavigationClick = { viewModel.onBackClicked() },
        bottomBar = {
            if (!state.isEmpty) {
                // The button appears only when state.isEmpty is false, and it asks the view model
                // to start adding a reminder.
                PrimaryButton(
                    modifier = Modifier
                        .padding(32.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.empty_state_reminder_short),
                    onClick = { viewModel.onAddReminderClicked() },
                )
            }
        },
    ) {
        ReminderList(
            reminders = state.reminders,
            onReminderClick = viewModel::onReminderClick,
            onReminderDeleteClick = viewModel::onDeleteReminderClicked,
        )
    }

    // The Unit key starts this collector once when the screen enters composition and does not
    // restart it on recomposition. receiveAsFlow consumes each channel event, so an event is
    // handled at most once.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.receiveAsFlow().collect { effect ->
            when (effect) {
                is ReminderEffect.ShowTimePicker -> {
                    // The time is set before showPicker so the picker's first composition already
                    // starts from it.
                    initialTime = effect.time
                    showPicker = true
                }
                is ReminderEffect.NavigateBack -> onBack(effect.reminders)
            }
        }
    }

    // The picker leaves composition when showPicker is false, which drops its remembered handler,
    // so each opening starts from the current initialTime.
    if (showPicker) {
        ShowTimePicker(
            time = initialTime,
            onTimePicked = { hour, minute ->
                viewModel.onTimePicked(hour, minute)
                showPicker = false
            },
            onDismiss = { showPicker = false },
        )
    }
}

/**
 * Only the time text and the close icon react to clicks; the rest of the row does not.
 */
@Composable
fun ReminderRow(
    time: String,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The divider takes the width of the time text
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .align(Alignment.CenterVertically),
        ) {
            Text(
                text = time,
                modifier = Modifier.clickable { onClick() },
                style = MaterialTheme.typography.titleMedium,
            )
            AppDivider(modifier = Modifier.fillMaxWidth(), thickness = 2)
        }
        // Clicking the close icon calls onDelete.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "close",
            modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.CenterVertically)
                .clickable { onDelete() },
            tint = LocalAppColors.current.iconTint(),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowTimePicker(
    time: LocalTime?,
    onTimePicked: (Int, Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // remember has no keys, so the handler keeps the time it was given first; later changes to
    // time are not seen while the dialog stays composed.
    val picker = remember {
        TimeSelectionHandler(
            is24Hour = true,
            time = time,
        )
    }
    // The picked value is reduced to hour and minute before it is handed to the caller.
    TimeSelectionDialog(
        picker,
        { picked -> onTimePicked(picked.hour, picked.minute) },
        { onDismiss() },
    )
}
