package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

// The log screens' shared frame and inputs, written from their callers (LogMoodScreen).

/**
 * A log screen: its title, the content (scrolled), save (enabled as the screen says) and, for an
 * entry being edited, delete; the unsaved-changes and delete confirmations as dialogs when they are shown.
 */
@Composable
fun LogEntryScaffold(
    title: String,
    isDeleteVisible: Boolean,
    isSaveEnabled: Boolean,
    isEditable: Boolean = true,
    showTags: Boolean = false,
    showRating: Boolean = false,
    showFeelings: Boolean = false,
    showContext: Boolean = false,
    showUnsavedChangesDialog: Boolean = false,
    showDeleteConfirmationDialog: Boolean? = null,
    onBackPressed: () -> Unit,
    onSaveClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onUnsavedChangesDialogDismissed: () -> Unit,
    onUnsavedChangesDialogConfirmed: () -> Unit,
    onDeleteConfirmationDialogConfirmed: () -> Unit,
    onDeleteConfirmationDialogDismissed: () -> Unit,
    scrollable: Boolean = true,
    content: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        Text(title, modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp), style = LocalAppTypography.current.heading)
        // Content that scrolls itself (scrollable = false) gets the height left, the rest scrolls here.
        Box(Modifier.weight(1f).let { if (scrollable) it.verticalScroll(rememberScrollState()) else it }) { content() }
        Button(
            onClick = onSaveClicked,
            enabled = isSaveEnabled && isEditable,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).testTag("log_save"),
        ) { Text(stringResource(R.string.save)) }
        // A caller that keeps no confirmation flag of its own (LogMoodScreen) leaves it to the scaffold.
        DeleteEntryButton(isDeleteVisible, { onDeleteClicked(); showDeleteConfirmationDialog == null }, onDeleteConfirmationDialogConfirmed)
    }
    if (showUnsavedChangesDialog) {
        UnsavedChangesDialog(onUnsavedChangesDialogDismissed, onUnsavedChangesDialogConfirmed)
    }
    if (showDeleteConfirmationDialog == true) {
        DeleteConfirmationDialog(onDeleteConfirmationDialogDismissed, onDeleteConfirmationDialogConfirmed)
    }
}

/**
 * Delete, shown for an entry opened to edit ([visible]); a tap asks [onClicked] whether to confirm
 * here (the log screens that keep no dialog of their own), then [onDeleteConfirmed] deletes.
 */
@Composable
fun DeleteEntryButton(visible: Boolean, onClicked: () -> Boolean = { true }, onDeleteConfirmed: () -> Unit) {
    var confirming by remember { mutableStateOf(false) }
    if (visible) {
        TextButton(onClick = { confirming = onClicked() }, modifier = Modifier.fillMaxWidth().testTag("log_delete")) {
            Text(stringResource(R.string.delete))
        }
    }
    if (confirming) DeleteConfirmationDialog({ confirming = false }, { confirming = false; onDeleteConfirmed() })
}

@Composable
private fun DeleteConfirmationDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    text = { Text(stringResource(R.string.delete)) },
    confirmButton = { TextButton(onClick = onConfirm, modifier = Modifier.testTag("log_delete_confirm")) { Text(stringResource(R.string.yes)) } },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.no)) } },
)

/** A short label. */
@Composable
fun LabelText(text: String, modifier: Modifier, style: TextStyle, color: Color, maxLines: Int) {
    Text(text, modifier = modifier, style = style, color = color, maxLines = maxLines)
}

/** An entry of a tag group: its backend tag, its label and, where it has one, its icon. */
interface TagItem2 {
    val tag: String
    val tagLabelId: Int
    val iconId: Int?
}

/** A titled group of tags, each selected or not; a tap selects or deselects it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagGroupSelector(
    title: String,
    groupEntries: List<TagItem2>,
    selectedEntries: Set<String>,
    groupKey: String,
    onTagSelected: (DropdownSelectionItem) -> Unit,
    onTagDeselected: (DropdownSelectionItem) -> Unit,
) {
    Text(title, modifier = Modifier.padding(top = 32.dp, bottom = 12.dp), style = LocalAppTypography.current.heading)
    FlowRow(Modifier.testTag(groupKey)) {
        groupEntries.forEach { entry ->
            val selected = entry.tag in selectedEntries
            val item = DropdownSelectionItem(entry.tag, entry.tagLabelId)
            FilterChip(
                selected = selected,
                onClick = { if (selected) onTagDeselected(item) else onTagSelected(item) },
                label = { Text(stringResource(entry.tagLabelId)) },
                leadingIcon = entry.iconId?.let { { Image(painterResource(it), contentDescription = null) } },
                modifier = Modifier.padding(end = 8.dp),
            )
        }
    }
}

/** The backend tag of a selected item (its id). */
val DropdownSelectionItem.tag: String get() = id
