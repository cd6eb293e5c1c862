/*
 * Builds the blood pressure editor screen by handing view state and callbacks to
 * BloodPressureInputContent, which shows the save, delete and unsaved-changes controls. It passes
 * a BloodPressureForm as the slot content, so the fields render inside that shell. Three
 * remembered text states seed the form fields. Two remembered lambdas turn the single
 * onCloseUnsavedChanges callback into separate back and delete actions. PressureInputField is a
 * titled numeric field used for each pressure value.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.time.LocalDate

@Composable
fun BloodPressureScreen(
    viewState: BloodPressureState,
    isSaving: Boolean,
    onBackPressed: () -> Unit,
    onSaveClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onDeleteConfirmed: () -> Unit,
    onDeleteDismissed: () -> Unit,
    onDateTimeSelected: (LocalDate) -> Unit,
    onSystolicPressureUpdated: (String) -> Unit,
    onDiastolicPressureUpdated: (String) -> Unit,
    onPulseUpdated: (String) -> Unit,
    onCloseUnsavedChanges: (Boolean) -> Unit,
    logDateBound: LocalDate,
) {
    // remember has no key here, so these states take systolic, diastolic and pulse from the first
    // composition only; a later viewState with new values does not reset them.
    val systolicRemember = remember { mutableStateOf(viewState.systolic) }
    val diastolicRemember = remember { mutableStateOf(viewState.diastolic) }
    val bpmRemember = remember { mutableStateOf(viewState.pulse) }

    val title = stringResource(id = R.string.blood_pressure)


    // Keyed on onCloseUnsavedChanges, these lambdas keep the same identity across recompositions
    // until the callback changes. Back passes true and delete passes false to the same handler.
    val onBackRemember = remember(onCloseUnsavedChanges) { { onCloseUnsavedChanges(true) } }
    val onDeleteRemember = remember(onCloseUnsavedChanges) { { onCloseUnsavedChanges(false) } }

    BloodPressureInputContent(
        title = title,
        saveEnabled = viewState.saveEnabled,
        deleteVisible = viewState.deleteVisible,
        isSaving = isSaving,
        showDeleteDialog = viewState.showDeleteDialog,
        showUnsavedChangesDialog = viewState.showUnsavedChangesDialog,
        hasChanges = viewState.hasChanges,
        isEditing = viewState.isEditing,
        showSnackbar = viewState.showSnackbar,
        snackbarMessage = viewState.snackbarMessage,
        onBackPressed = onBackPressed,
        onSaveClicked = onSaveClicked,
        onDeleteClicked = onDeleteClicked,
        onBack = onBackRemember,
        onDelete = onDeleteRemember,
        onDeleteDismissed = onDeleteDismissed,
        onDeleteConfirmed = onDeleteConfirmed,
    ) {
        BloodPressureForm(
            viewState = viewState,
            onDateTimeSelected = onDateTimeSelected,
            logDateBound = logDateBound,
            onSystolicPressureUpdated = onSystolicPressureUpdated,
            onDiastolicPressureUpdated = onDiastolicPressureUpdated,
            systolicState = systolicRemember,
            diastolicState = diastolicRemember,
            bpmState = bpmRemember,
            onPulseUpdated = onPulseUpdated,
        )
    }
}

/**
 * label is a string resource id, resolved and shown as the field's suffix; isError is passed
 * straight to ValueTextField.
 */
@Composable
fun PressureInputField(
    title: String,
    label: Int,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
) {
    Column {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(16.dp))
        ValueTextField(
            value = value,
            suffix = stringResource(id = label),
            isError = isError,
            onValueChange = onValueChange,
        )
    }
}
