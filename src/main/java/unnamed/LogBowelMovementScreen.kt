package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Every shown value arrives as a parameter and every change leaves through a callback. The caller
 * owns the state and must pass updated values back in. selectedValueIndex is expected to point
 * into values.
 */
@Composable
internal fun LogBowelMovementScreen(
    dateTime: LocalDateTime,
    selectedValueIndex: Int,
    @StringRes titleRes: Int,
    @StringRes labelRes: Int,
    values: List<String>,
    isSaveEnabled: Boolean,
    isDeleteEnabled: Boolean,
    isInputEnabled: Boolean,
    showProgress: Boolean,
    isOfflineBannerShown: Boolean,
    isDeleteShown: Boolean,
    isDeleteDialogShown: Boolean,
    isUnsavedChangesDialogShown: Boolean,
    onBackPressed: () -> Unit,
    onSaveClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onDateTimeSelected: (LocalDateTime) -> Unit,
    onValueUpdated: (Int) -> Unit,
    onDeleteConfirmationDialogDismissed: () -> Unit,
    onDeleteConfirmed: () -> Unit,
    onUnsavedChangesDialogDismissed: () -> Unit,
    onUnsavedChangesDialogConfirmed: () -> Unit,
    logDateBound: LocalDate,
) {
    // The info button is hidden on this screen, so infoText stays empty.
    LogBowelMovementScaffold(
        title = stringResource(titleRes),

        content = {
            DateTimeSection(
                dateTime = dateTime,
                selectedValueIndex = selectedValueIndex,
                labelRes = labelRes,
                values = values,
                isEnabled = isInputEnabled,
                modifier = Modifier,
                onDateTimeChanged = onDateTimeSelected,
                onValueChanged = onValueUpdated,
                logDateBound = logDateBound,
            )
        },

        onBackPressed = onBackPressed,
        onSaveClicked = onSaveClicked,
        onDeleteClicked = onDeleteClicked,
        onDeleteConfirmationDialogDismissed = onDeleteConfirmationDialogDismissed,
        onDeleteConfirmed = onDeleteConfirmed,
        onUnsavedChangesDialogDismissed = onUnsavedChangesDialogDismissed,
        onUnsavedChangesDialogConfirmed = onUnsavedChangesDialogConfirmed,

        isSaveEnabled = isSaveEnabled,
        isDeleteEnabled = isDeleteEnabled,
        showProgress = showProgress,
        isOfflineBannerShown = isOfflineBannerShown,
        isDeleteShown = isDeleteShown,
        isDeleteDialogShown = isDeleteDialogShown,
        isUnsavedChangesDialogShown = isUnsavedChangesDialogShown,
        isInfoButtonShown = false,
        infoText = "",
    )
}

/**
 * Displays the input for the date/time, a label and a wheel picker for the values.
 *
 * @param dateTime The date/time to show.
 * @param selectedValueIndex The index of the selected value.
 * @param labelRes The label shown above the wheel picker.
 * @param values The values to show in the wheel picker.
 * @param isEnabled Whether the date/time input can be interacted with.
 * @param modifier The modifier to apply to the composable.
 * @param onDateTimeChanged The callback to invoke when the date/time is changed.
 * @param onValueChanged The callback to invoke when another value is selected.
 * @param logDateBound The latest date that can be selected.
 */
@Composable
private fun DateTimeSection(
    dateTime: LocalDateTime,
    selectedValueIndex: Int,
    @StringRes labelRes: Int,
    values: List<String>,
    isEnabled: Boolean,
    modifier: Modifier,
    onDateTimeChanged: (LocalDateTime) -> Unit,
    onValueChanged: (Int) -> Unit,
    logDateBound: LocalDate,
) {
    // Only start and top padding are applied. isEnabled reaches the date/time picker alone; the
    // wheel picker below gets no enabled flag. logDateBound is handed on as the picker's maxDate.
    // The wheel shows five rows at 16sp, which overrides the font size of the theme's wheel style.
    Column(
        modifier = modifier.padding(start = 16.dp, top = 24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Header and action to open the dialog.
        DateTimePicker(
            modifier = Modifier,
            dateTime = dateTime,
            isEnabled = isEnabled,
            onDateTimeChanged = onDateTimeChanged,
            maxDate = logDateBound,
        )

        // Fills the width, and its vertical padding separates the label from the date/time header
        // above and the wheel below.
        Text(
            text = stringResource(labelRes),
            modifier = Modifier
                .padding(top = 40.dp, bottom = 12.dp)
                .fillMaxWidth(),
            style = MaterialTheme.typography.titleMedium,
        )

        // Selecting a value reports its index.
        WheelPicker(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            options = values,
            textStyle = MaterialTheme.typography.wheelPickerStyle().copy(fontSize = 16.sp),
            onValueChanged = { index -> onValueChanged(index) },
            selectedValueIndex = selectedValueIndex,
            visibleItemsCount = 5,
        )
    }
}
