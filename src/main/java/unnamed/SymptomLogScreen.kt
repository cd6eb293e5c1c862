/*
 * Composables for the symptoms log, which hold no state of their own. Ticks, intensities and dates
 * only change on screen when the caller passes new values back in. SymptomLogScreen forwards every
 * argument unchanged to SymptomLogContent inside ThemedDialogContent. SymptomLogContent uses
 * SymptomCheckbox for the "no symptoms" row and SymptomList for the symptoms. SymptomList draws
 * one SymptomCheckbox per Sink, each followed by an intensity picker that is visible only while
 * that symptom is checked.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime

/**
 * The picker gets only the local wall-clock part of time, so the zone is dropped; picked values
 * come back as LocalDateTime with no zone.
 */
@Composable
private fun DateTimeSection(
    time: ZonedDateTime,
    onDateTimeSelected: (LocalDateTime) -> Unit,
    date: LocalDate,
) {
    // The padding is the same as that of the picker SymptomLogContent draws, and the bound date is
    // passed on as startDateBound.
    DateTimePicker(
        modifier = Modifier.padding(start = 16.dp, top = 24.dp),
        time = time.toLocalDateTime(),
        onDateTimeSelected = onDateTimeSelected,
        startDateBound = date
    )
}

/**
 * The same row is used for every symptom and for the "no symptoms" toggle. It shows exactly the
 * checked value it is given.
 */
@Composable
fun SymptomCheckbox(
    onCheckedChange: (Boolean) -> Unit,
    label: String,
    checked: Boolean,
) {
    // The whole row is the tap target and is announced as a checkbox; it reports the negated
    // checked value, and the caller must feed it back through checked.
    Row(
        modifier = Modifier
            .padding(start = 4.dp, top = 24.dp, end = 16.dp)
            .fillMaxWidth()
            .toggleable(
                value = checked,
                onValueChange = onCheckedChange,
                role = Role.Checkbox,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox gets the same callback, so tapping it directly also toggles.
        androidx.compose.material3.Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        // This spacer keeps a 4 dp gap between the box and its label.
        Spacer(modifier = Modifier.width(4.dp))
        // Every row carries the same "symptomTitle" tag, including the "no symptoms" row, so tests
        // find several nodes with it.
        Text(
            text = label,
            style = LocalAppTypography.current.bodyLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.testTag("symptomTitle"),
        )
    }
}

/**
 * intensities must have at least as many entries as list. The picker reads intensities[index], so
 * a shorter list throws IndexOutOfBoundsException. SymptomLogContent builds it from symptomUis'
 * values, so the sizes match there.
 */
@Composable
fun SymptomList(
    list: List<Sink>,
    intensities: ArrayList<Int>,
    onSymptomToggled: (Sink, Boolean) -> Unit,
    onSymptomIntensityUpdated: (Sink, Int) -> Unit,
) {
    // The column takes the full width, so each toggleable row spans the screen.
    Column(modifier = Modifier.fillMaxWidth()) {
        // index is the position in list and is passed with intensities, so the two are paired by
        // position, not by symptom.
        list.forEachIndexed { index, ui ->
            SymptomCheckbox(
                onCheckedChange = {
                    onSymptomToggled(ui, it)
                },
                label = ui.label,
                checked = ui.checked
            )

            // The intensity picker exists only while the symptom is checked; unchecking animates
            // it out.
            AnimatedVisibility(
                visible = ui.checked,
            ) {
                // The slider's position comes from intensities, while the severity text reads
                // itemInEdit.value. A new value reaches onSymptomIntensityUpdated as the slider's
                // float truncated with toInt.
                SymptomIntensityContent(
                    itemInEdit = ui,
                    intensities = intensities,
                    index = index,
                    onIntensitySelected = onSymptomIntensityUpdated
                )
            }
        }
    }
}

/**
 * This is a pure pass-through. Its argument order differs from SymptomLogContent's, so every
 * argument is passed by name.
 */
@Composable
fun SymptomLogScreen(
    noSymptoms: Boolean,
    symptomUis: List<Sink>,
    isNew: Boolean,
    showDeleteDialog: Boolean,
    showUnsavedChangesDialog: Boolean,
    isLoading: Boolean,
    isSaveEnabled: Boolean,
    isEditMode: Boolean,
    dateTime: ZonedDateTime,
    isDraft: Boolean,
    onNoSymptomsToggled: (Boolean) -> Unit,
    onSymptomToggled: (Sink, Boolean) -> Unit,
    onSymptomIntensityUpdated: (Sink, Int) -> Unit,
    onSaveClicked: (Boolean) -> Unit,
    onDeleteClicked: () -> Unit,
    onDeleteConfirmationDialogDismissed: () -> Unit,
    onDeleteConfirmed: () -> Unit,
    onUnsavedChangesDialogDismissed: () -> Unit,
    onUnsavedChangesDialogConfirmed: () -> Unit,
    onBackPressed: () -> Unit,
    onDateTimeSelected: (LocalDateTime) -> Unit,
    logDateBound: LocalDate,
) {
    // The content is wrapped in ThemedDialogContent with its flag set to false.
    ThemedDialogContent(false) {
        // onBackPressed is wrapped in a new lambda, and the other callbacks are passed as they
        // are. isNew reaches onSaveClicked through SymptomLogContent's save button.
        SymptomLogContent(
            symptomUis = symptomUis,
            isSaveEnabled = isSaveEnabled,
            isLoading = isLoading,
            isNew = isNew,
            showUnsavedChangesDialog = showUnsavedChangesDialog,
            showDeleteDialog = showDeleteDialog,
            isEditMode = isEditMode,
            isDraft = isDraft,
            onBackPressed = { onBackPressed() },
            onSaveClicked = onSaveClicked,
            onDeleteClicked = onDeleteClicked,
            onUnsavedChangesDialogDismissed = onUnsavedChangesDialogDismissed,
            onUnsavedChangesDialogConfirmed = onUnsavedChangesDialogConfirmed,
            onDeleteConfirmationDialogDismissed = onDeleteConfirmationDialogDismissed,
            onDeleteConfirmed = onDeleteConfirmed,
            dateTime = dateTime,
            onDateTimeSelected = onDateTimeSelected,
            logDateBound = logDateBound,
            noSymptoms = noSymptoms,
            onNoSymptomsToggled = onNoSymptomsToggled,
            onSymptomToggled = onSymptomToggled,
            onSymptomIntensityUpdated = onSymptomIntensityUpdated
        )
    }
}
