package unnamed

import android.text.format.DateFormat
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.ViewModel
import com.garvavia.diga.R
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import kotlinx.coroutines.flow.MutableStateFlow

// The log screens' date and time picker's names (DateTimePickerKt.kt's DateTimePicker, DateTimeLabelFormatter,
// DatePickerDialogKt.kt), written from their calls.

typealias DateTimeStateHolder = DateTimeState

/** The picker's labels: the day ("today", "yesterday" or the date) and the time, as DateTimeLabelFormatter sets them. */
class DateTimePickerViewModel(val dates: DateTimeHelper, val strings: AnswerListener) : ViewModel() {
    val viewState = MutableStateFlow(StateValue(DateTimeInputViewState("", "")))

    fun viewStateFlow() = viewState
}

/** Which time picker shows: kind 2 none; [forTime] the time's. */
class TimeSelectionState(val kind: Int, val time: LocalTime? = null) {
    companion object {
        fun forTime(time: LocalTime) = TimeSelectionState(0, time)
    }
}

/** The time picker of [state] as a dialog, in the device's hour format; none while no time is chosen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeSelectionDialog(state: TimeSelectionState, onTimeSelected: (LocalTime) -> Unit, onDismiss: () -> Unit) {
    val is24Hour = DateFormat.is24HourFormat(LocalContext.current)
    state.time?.let { time -> TimeSelectionDialog(remember(state) { TimeSelectionHandler(is24Hour, time) }, onTimeSelected, onDismiss) }
}

/** The day picker from [startDateBound] to today, at [existingDate]. */
@Composable
fun ChooseDate(startDateBound: LocalDate, existingDate: LocalDate, onDatePicked: (LocalDate) -> Unit, onDismiss: () -> Unit) =
    DatePickerDialog(startBound = startDateBound, initialDate = existingDate, onDateSet = onDatePicked, onDismiss = onDismiss)

/** Material's date picker dialog: OK hands on the day chosen (the picker's UTC day), Cancel or a tap outside dismisses. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialog(title: String?, datePickerState: DatePickerState, onDateSet: (LocalDate) -> Unit, onDismiss: () -> Unit) =
    androidx.compose.material3.DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { datePickerState.selectedDateMillis?.let { onDateSet(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()) } ?: onDismiss() }) {
                Text(stringResource(R.string.ok))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    ) { DatePicker(datePickerState, title = title?.let { { Text(it) } }) }

/** The picker's day label. */
@Composable
fun DateText(state: DateTimeState, textStyle: TextStyle) = Text(state.state.displayedDate, Modifier.testTag("dateSelector"), style = textStyle)
