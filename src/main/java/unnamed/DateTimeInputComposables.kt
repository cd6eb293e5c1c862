/*
 * Builds the screen for entering an event's date, time and duration. DateTimeInputScreen forwards
 * title, dialog and button state and all callbacks to DateTimeInputContent, and supplies
 * DurationPickerContent as its body. That body stacks a date-time picker, a heading and a row of
 * hour and minute number pickers. The pickers report changes only through the update callbacks and
 * take their starting values from the inputs, so this code keeps no state of its own.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Every value and handler comes from the caller. onDeleteConfirmed is wired to the delete
 * confirmation dialog's confirm action, and logDateBound reaches the date-time picker as its today
 * value.
 */
@Composable
fun DateTimeInputScreen(
    eventTitle: String?,
    dateTime: LocalDateTime,
    durationMinutesInput: Int,
    durationHoursInput: Int,
    minutesValues: List<Int>,
    hoursValues: List<Int>,
    isUnsavedChangesDialogVisible: Boolean,
    timePickerVisible: Boolean,
    datePickerVisible: Boolean,
    isCreatingNewEvent: Boolean,
    isDeleteConfirmationDialogVisible: Boolean,
    isDeleteEnabled: Boolean,
    isDeleteVisible: Boolean,
    isSaveEnabled: Boolean,
    isLoading: Boolean,
    unsavedChangesMessage: String?,
    onBackPressed: () -> Unit,
    onSaveClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onDateTimeSelected: (LocalDateTime) -> Unit,
    onHoursValueUpdated: (Int) -> Unit,
    onMinutesValueUpdated: (Int) -> Unit,
    onDeleteConfirmationDialogDismissed: () -> Unit,
    onDeleteConfirmed: () -> Unit,
    onUnsavedChangesDialogDismissed: () -> Unit,
    onUnsavedChangesDialogConfirmed: () -> Unit,
    logDateBound: LocalDate,
) {
    // The first three arguments are passed by position, so reordering DateTimeInputContent's
    // leading parameters could silently misroute these values, since two of them are plain
    // Booleans.
    DateTimeInputContent(
        eventTitle,
        isSaveEnabled,
        isDeleteVisible,
        isUnsavedChangesDialogVisible = isUnsavedChangesDialogVisible,
        timePickerVisible = timePickerVisible,
        isDeleteEnabled = isDeleteEnabled,
        isDeleteConfirmationDialogVisible = isDeleteConfirmationDialogVisible,
        isCreatingNewEvent = isCreatingNewEvent,
        isLoading = isLoading,
        unsavedChangesMessage = unsavedChangesMessage,
        onBackPressed = onBackPressed,
        onSaveClicked = onSaveClicked,
        onDeleteClicked = onDeleteClicked,
        onUnsavedChangesDialogDismissed = onUnsavedChangesDialogDismissed,
        onUnsavedChangesDialogConfirmed = onUnsavedChangesDialogConfirmed,
        onDeleteConfirmationDialogDismissed = onDeleteConfirmationDialogDismissed,
        onDeleteConfirmationDialogConfirmed = onDeleteConfirmed,
        content = {
            DurationPickerContent(
                dateTime,
                durationMinutesInput,
                durationHoursInput,
                minutesValues,
                hoursValues,
                datePickerVisible,
                Modifier,
                onDateTimeSelected = onDateTimeSelected,
                onHoursValueUpdated = onHoursValueUpdated,
                onMinutesValueUpdated = onMinutesValueUpdated,
                initialDate = logDateBound,
            )
        },
    )
}

/**
 * datePickerVisible is passed to the date-time picker and also decides whether the duration
 * pickers accept input and use active styling.
 */
@Composable
private fun DurationPickerContent(
    whenInput: LocalDateTime,
    durationMinutesInput: Int,
    durationHoursInput: Int,
    minuteValues: List<Int>,
    hourValues: List<Int>,
    datePickerVisible: Boolean,
    modifier: Modifier,
    onDateTimeSelected: (LocalDateTime) -> Unit,
    onHoursValueUpdated: (Int) -> Unit,
    onMinutesValueUpdated: (Int) -> Unit,
    initialDate: LocalDate,
) {
    // The side padding is applied before the top padding, so the 16 dp side inset and the 24 dp
    // top inset both sit outside all children.
    Column(modifier.padding(horizontal = 16.dp).padding(top = 24.dp)) {
        // A chosen date or time goes straight to onDateTimeSelected, and initialDate is forwarded
        // under the name today.
        DateTimePicker(
                modifier = Modifier,
                currentDateTime = whenInput,
                datePickerVisible = datePickerVisible,
                onDateTimeSelected = onDateTimeSelected,
                today = initialDate,
        )
        // The heading sits 30 dp below the date-time picker in the theme's titleMedium style.
        Text(
                text = stringResource(id = R.string.select_the_duration),
                modifier = Modifier.padding(top = 30.dp),
                style = MaterialTheme.typography.titleMedium,
        )
        // The row is inset 40 dp at each side and 30 dp from the heading before it fills the
        // remaining width, and weight(1f) on both pickers splits that width in half. For example,
        // a 360 dp column leaves 328 dp inside its 16 dp insets, so each picker gets (328 - 80) /
        // 2 = 124 dp.
        Row(modifier = Modifier
                .padding(start = 40.dp, top = 30.dp, end = 40.dp)
                .fillMaxWidth()) {
            // Pickers use the accent colours only while the date picker is shown
            NumberPicker(
                    modifier = Modifier
                            .testTag("hour_numberpicker")
                            .weight(1f),
                    values = hourValues,
                    dividersColor = if (datePickerVisible) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.disabledDivider
                    },
                    textStyle = MaterialTheme.typography.pickerTextStyle().copy(
                            color = if (datePickerVisible) {
                                MaterialTheme.colorScheme.pickerText
                            } else {
                                MaterialTheme.colorScheme.disabledPickerText
                            }
                    ),
                    onValueChange = remember(onHoursValueUpdated) { { onHoursValueUpdated(it) } },
                    initialValue = durationHoursInput,
                    enabled = datePickerVisible,
                    dividerThickness = Dp.Unspecified,
            )
            // Mirrors the hour picker for minutes. Each onValueChange is wrapped in remember keyed
            // on its callback, so the same lambda instance is reused across recompositions until
            // the caller passes a new callback.
            NumberPicker(
                    modifier = Modifier
                            .testTag("minute_numberpicker")
                            .weight(1f),
                    values = minuteValues,
                    dividersColor = if (datePickerVisible) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.disabledDivider
                    },
                    textStyle = MaterialTheme.typography.pickerTextStyle().copy(
                            color = if (datePickerVisible) {
                                MaterialTheme.colorScheme.pickerText
                            } else {
                                MaterialTheme.colorScheme.disabledPickerText
                            }
                    ),
                    onValueChange = remember(onMinutesValueUpdated) { { onMinutesValueUpdated(it) } },
                    initialValue = durationMinutesInput,
                    enabled = datePickerVisible,
                    dividerThickness = Dp.Unspecified,
            )
        }
    }
}
