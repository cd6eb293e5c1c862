/*
 * Composables the blood sugar form is built from: a frame that wraps the shared log scaffold and
 * keeps its own delete-confirmation flag, a value field that flags invalid text, a chip group for
 * picking a tag and a discard-changes dialog. None of them holds the form's values. Each shows
 * what it is given and reports taps and edits through callbacks, so the caller must write changes
 * back for them to appear.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.custom.MeasurementInputLayout
import com.garvavia.diga.R
import java.time.LocalDate
import java.time.LocalDateTime

// The blood sugar log's names (BloodSugarLogFragment, LogBloodSugarViewModel, BloodSugarEditScreen),
// written from their callers.

/** The meal a reading is tagged with. */
typealias TimeTag = MealTag

/**
 * The blood sugar log's frame: the shared log scaffold with a third party's source shown, and the
 * delete confirmed before it goes to [onDeleteConfirmed].
 */
@Composable
fun BloodSugarScaffold(
    title: String,
    isMealTagEditable: Boolean,
    isNoteEditable: Boolean,
    isDeleteEnabled: Boolean,
    isSaveEnabled: Boolean,
    isUnitEditable: Boolean,
    isValueEditable: Boolean,
    isHypoglycemicEnabled: Boolean,
    isFeelingEditable: Boolean,
    thirdPartySource: String,
    onBackPressed: () -> Unit,
    onSaveClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onUnsavedChangesDialogDismissed: () -> Unit,
    onUnsavedChangesDialogConfirmed: () -> Unit,
    onDeleteConfirmationDialogDismissed: () -> Unit,
    onDeleteConfirmed: () -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    // remember, not rememberSaveable: an open confirmation closes again if the activity is
    // recreated or this frame leaves the composition.
    var confirmDelete by remember { mutableStateOf(false) }
    // The scaffold's editability follows only isValueEditable. Delete opens the confirmation and
    // also calls onDeleteClicked. Either answer closes the confirmation before its callback runs.
    LogEntryScaffold(
        title = title,
        isDeleteVisible = isDeleteEnabled,
        isSaveEnabled = isSaveEnabled,
        isEditable = isValueEditable,
        showDeleteConfirmationDialog = confirmDelete,
        onBackPressed = onBackPressed,
        onSaveClicked = onSaveClicked,
        onDeleteClicked = { confirmDelete = true; onDeleteClicked() },
        onUnsavedChangesDialogDismissed = onUnsavedChangesDialogDismissed,
        onUnsavedChangesDialogConfirmed = onUnsavedChangesDialogConfirmed,
        onDeleteConfirmationDialogConfirmed = { confirmDelete = false; onDeleteConfirmed() },
        onDeleteConfirmationDialogDismissed = { confirmDelete = false; onDeleteConfirmationDialogDismissed() },
    ) {
        Column {
            // thirdPartySource is shown above the content only when it has text; the content then
            // gets a plain Modifier.
            if (thirdPartySource.isNotEmpty()) Text(thirdPartySource, modifier = Modifier.padding(horizontal = 16.dp).testTag("third_party_source"))
            content(Modifier)
        }
    }
}

/** The value field as the blood sugar form calls it: a value that is no number above 0 and below 1000 shows its error. */
@Composable
internal fun ValueTextField(initialValueText: String, unitText: String?, noteText: String, withNotes: Boolean, isEditable: Boolean, onValueUpdated: (String?) -> Unit) {
    // Empty text is never flagged, so a cleared field shows no error. Any other text is judged by
    // MeasurementInputLayout.isValidValue on each recomposition.
    val invalid = initialValueText.isNotEmpty() && !MeasurementInputLayout.isValidValue(initialValueText)
    Column(Modifier.testTag("blood_sugar_value")) {
        // A controlled field: it shows initialValueText as given, so typed text appears only once
        // the caller passes it back. A null unit shows no suffix, and the error text appears only
        // when invalid.
        OutlinedTextField(
            value = initialValueText,
            onValueChange = { onValueUpdated(it) },
            enabled = isEditable,
            suffix = unitText?.let { { Text(it) } },
            isError = invalid,
            supportingText = if (invalid) ({ Text(stringResource(R.string.please_enter_valid_data)) }) else null,
            modifier = Modifier.testTag("blood_sugar_input"),
        )
        // The note text is shown below the field only when withNotes is true.
        if (withNotes) Text(noteText)
    }
}

/** A titled group of tags of which one at most is chosen; a tap chooses or unchooses it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T : FluidTypeLabel> TagsGroup(
    selectionText: String,
    entries: List<T>,
    selectedEntryIds: Set<String>,
    groupKey: String,
    onTagSelected: (T) -> Unit,
    onTagDeselected: (T) -> Unit,
) {
    // The heading uses the app's heading style, with 40 dp above it and 12 dp below.
    Text(selectionText, modifier = Modifier.padding(top = 40.dp, bottom = 12.dp), style = LocalAppTypography.current.heading)
    // A chip counts as selected when its tag is in selectedEntryIds. The group never changes that
    // set itself, so at most one stays chosen only if the caller keeps it so. A tap on a selected
    // chip deselects it; any other tap selects.
    FlowRow(Modifier.testTag(groupKey)) {
        entries.forEach { entry ->
            val selected = entry.tag in selectedEntryIds
            // Each chip's test tag joins the group key and the entry's tag: key "meal" and tag "x"
            // give "meal_x".
            FilterChip(
                selected = selected,
                onClick = { if (selected) onTagDeselected(entry) else onTagSelected(entry) },
                label = { Text(stringResource(entry.tagLabelId)) },
                modifier = Modifier.padding(end = 8.dp).testTag("${groupKey}_${entry.tag}"),
            )
        }
    }
}

/** The unsaved-changes question of an edit. */
@Composable
fun UnsavedChangesDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) =
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(stringResource(R.string.discard_changes)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.discard)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
