/*
 * Compose date-and-time picker built from two chevron selectors, one opening a date chooser and
 * one a time dialog. Each pick is merged into a remembered LocalDateTime, then pushed to a
 * DateTimeState and reported to the caller, in that order. In inspection mode the state comes from
 * LocalDateTimeState; otherwise it wraps a Hilt view model. When disabled, both selectors are
 * greyed and ignore clicks.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garvavia.diga.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Supplies the DateTimeState used in inspection mode; it is DateTimeState.PREVIEW unless a preview
 * provides another.
 */
val LocalDateTimeState: ProvidableCompositionLocal<DateTimeState> =
    staticCompositionLocalOf { DateTimeState.PREVIEW }

// Bordered field with a trailing chevron; clickable and tinted normally only while enabled.
@Composable
public fun ChevronSelector(
    isEnabled: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    val disabledColor = LocalColorScheme.current.disabledColor()
    val borderColor = if (isEnabled) LocalColorScheme.current.borderColor() else disabledColor

    Box(
        Modifier
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(16.dp))
            .then(if (isEnabled) Modifier.clickable { onClick() } else Modifier)
            .height(52.dp)
            .padding(start = 16.dp, end = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row {
            content()
            Image(
                painter = painterResource(R.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                colorFilter = if (isEnabled) null else ColorFilter.tint(disabledColor),
            )
        }
    }
}

@Composable
public fun DateTimePicker(
    modifier: Modifier = Modifier,
    startDateBound: LocalDate,
    time: LocalDateTime,
    enabled: Boolean = true,
    onDateTimeSelected: (LocalDateTime) -> Unit,
) {
    // Previews use the provided fake state instead of the view model.
    val state: DateTimeState = if (LocalInspectionMode.current) {
        LocalDateTimeState.current
    } else {
        // Outside previews the state wraps the view model together with its view state collected
        // as Compose state.
        val viewModel: DateTimePickerViewModel = hiltViewModel()
        val uiState = viewModel.viewState.collectAsState()
        DateTimeLabelFormatter(uiState, viewModel)
    }

    // Keyed on time, so a new time from the caller replaces the local copy and pushes it into the
    // state once; user picks in between live only in this MutableState.
    val dateTime = remember(time) {
        state.updateDateTime(time)
        mutableStateOf(time)
    }
    // The picker starts from TimeSelectionState(2) and is put back to it after every pick or
    // dismissal; a click on the time selector replaces it with a state built from the current
    // time.
    val selectedPicker = remember { mutableStateOf(TimeSelectionState(2)) }
    val changeDate = remember { mutableStateOf(false) }
    val value = selectedPicker.value
    // with(LocalTime) keeps the date and replaces only the time, so picking 14:30 on a value at
    // 09:00 keeps the day and yields 14:30.
    val onTimeSelected = remember(dateTime, state, onDateTimeSelected) {
        { selectedTime: LocalTime ->
            val updated = dateTime.value.with(selectedTime)
            dateTime.value = updated
            state.updateDateTime(updated)
            onDateTimeSelected(updated)
            selectedPicker.value = TimeSelectionState(2)
        }
    }
    val onTimeDismissed: () -> Unit = remember { { selectedPicker.value = TimeSelectionState(2) } }
    // Composed on every pass with the current selection state; what it shows is left to
    // TimeSelectionDialog.
    TimeSelectionDialog(value, onTimeSelected, onTimeDismissed)
    // The date chooser is part of the composition only while changeDate is true, and picking or
    // dismissing clears the flag to remove it.
    if (changeDate.value) {
        val existingDate = dateTime.value.toLocalDate()
        // with(LocalDate) replaces only the date and keeps the time of day already chosen.
        val onDatePicked = remember(dateTime, state, onDateTimeSelected) {
            { pickedDate: LocalDate ->
                val updated = dateTime.value.with(pickedDate)
                dateTime.value = updated
                state.updateDateTime(updated)
                onDateTimeSelected(updated)
                changeDate.value = false
            }
        }
        val onDismiss: () -> Unit = remember { { changeDate.value = false } }
        ChooseDate(
            startDateBound = startDateBound,
            existingDate = existingDate,
            onDatePicked = onDatePicked,
            onDismiss = onDismiss,
        )
    }
    // isTraversalGroup makes accessibility services visit the date selector, label and time
    // selector together as one group.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics { isTraversalGroup = true },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val disabledColor = LocalColorScheme.current.disabledColor()
        // Disabled pickers reuse the body style with only its colour swapped.
        var textStyle = LocalTypography.current.body
        if (!enabled) {
            textStyle = textStyle.copy(color = disabledColor)
        }
        val startClick: () -> Unit = remember { { changeDate.value = true } }
        ChevronSelector(enabled, startClick) {
            DateText(state = state, textStyle = textStyle)
        }
        Text(
            text = stringResource(R.string.at),
            color = LocalColorScheme.current.secondaryTextColor(),
            style = LocalTypography.current.labelStyle
        )
        // Keyed on the MutableState holder rather than its value; the lambda reads dateTime.value
        // when clicked, so the dialog opens at the latest time.
        val timeClick: () -> Unit = remember(dateTime) {
            { selectedPicker.value = TimeSelectionState.forTime(dateTime.value.toLocalTime()) }
        }
        ChevronSelector(enabled, timeClick) {
            TimeSelectorContent(state = state, textStyle = textStyle)
        }
    }
}
