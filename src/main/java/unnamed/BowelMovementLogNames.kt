package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// The bowel movement log's names (BowelMovementLogFragment, its view model LogBowelMovementViewModel
// in MeasurementEditViewModel.kt, BowelMovementScreen), written from their callers.

/** The measurement a log is opened with to edit. */
typealias DataPoint2 = UpdateMeasurement3

/** The bowel movement log's screen: the day, the type chosen (an index of BowelMovementType) and its flags. */
data class LogBowelMovementState(
    val dateTime: LocalDateTime,
    val selectedValueIndex: Int,
    val values: List<String>,
    val isNextEnabled: Boolean,
    val showUnsavedDataDialog: Boolean,
    /** Set once a save is under way: saving is off until the activity answers. */
    val showPermissionDialog: Boolean,
    val isDeleteVisible: Boolean,
    val showDeleteDialog: Boolean,
    val isOfflineBannerShown: Boolean,
    val isInfoDialogShown: Boolean,
    val isThirdParty: Boolean,
)

/** What the screen is asked to do. */
enum class ScreenAction { Close }

/** A bowel movement saved (as stored) or the edit of one, and its day. */
sealed class BowelMovementEvent {
    data class Saved(val measurements: List<Any?>, val date: LocalDate) : BowelMovementEvent()
    data class Updated(val measurements: List<com.garvavia.measurement.model.UpdateMeasurement>, val date: LocalDate) : BowelMovementEvent()
}

/**
 * The log's start: an entry being edited shows its day and type (delete offered); a new one the
 * time the log was opened for and the default type.
 */
fun DateTimeInitLambda(viewModel: LogBowelMovementViewModel, scope: CoroutineScope) {
    val entry = viewModel.currentMeasurement()
    val helper = viewModel.dateTimeProvider
    val dateTime = entry?.referenceDate?.let(helper::toLocalTime)
        ?: viewModel.savedStateHandle.get<Long>("dateAndTimeForPickers")?.let(helper::toLocalDateTime)
        ?: helper.currentLocalDateTime()
    val type = entry?.valueStr?.toIntOrNull()?.let(BowelMovementType::getByValue) ?: LogBowelMovementViewModel.DEFAULT_TYPE
    viewModel.state.value = viewModel.state.value.let {
        it.copy(data = it.data.copy(dateTime = dateTime, selectedValueIndex = type.ordinal, isDeleteVisible = entry != null))
    }
    viewModel.refreshSaveEnabled()
}

/** Offline the log can't save (and shows so); each change of the connection checks again. */
suspend fun LogBowelMovementViewModel.observeConnection() {
    connectionManager.enabledFlow.collect { online ->
        state.update { it.copy(data = it.data.copy(isOfflineBannerShown = !online)) }
        refreshSaveEnabled()
    }
}

/** The scaffold as the bowel movement screen names its flags (its "info" dialog is the unsaved-changes one). */
@Composable
fun LogEntryScaffold(
    title: String,
    isNewEntry: Boolean,
    showUnsavedChangesDialog: Boolean,
    isSaveEnabled: Boolean,
    isDeleteEnabled: Boolean,
    isInfoDialogShown: Boolean,
    showDeleteConfirmationDialog: Boolean,
    showInfoDialog: Boolean,
    infoDialogTitle: Boolean,
    infoDialogMessage: String,
    onBackPressed: () -> Unit,
    onSaveClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onInfoDialogDismissed: () -> Unit,
    onInfoDialogConfirmed: () -> Unit,
    onDeleteConfirmationDialogDismissed: () -> Unit,
    onDeleteConfirmed: () -> Unit,
    fragmentButtons: @Composable () -> Unit,
) = LogEntryScaffold(
    title = title,
    isDeleteVisible = isDeleteEnabled,
    isSaveEnabled = isSaveEnabled,
    showUnsavedChangesDialog = showInfoDialog,
    showDeleteConfirmationDialog = showDeleteConfirmationDialog,
    onBackPressed = onBackPressed,
    onSaveClicked = onSaveClicked,
    onDeleteClicked = onDeleteClicked,
    onUnsavedChangesDialogDismissed = onInfoDialogDismissed,
    onUnsavedChangesDialogConfirmed = onInfoDialogConfirmed,
    onDeleteConfirmationDialogConfirmed = onDeleteConfirmed,
    onDeleteConfirmationDialogDismissed = onDeleteConfirmationDialogDismissed,
    content = fragmentButtons,
)

/** A choice of one of [labels]; [onIndexSelected] gets the index tapped. */
@Composable
fun ValuePicker(modifier: Modifier, labels: List<String>, selectedIndex: Int, onIndexSelected: (Int) -> Unit, visibleCount: Int, itemHeight: Dp, style: TextStyle) {
    Column(modifier) {
        labels.forEachIndexed { index, label ->
            Row(
                Modifier.fillMaxWidth().testTag("value_$index").clickable { onIndexSelected(index) }.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = index == selectedIndex, onClick = { onIndexSelected(index) })
                Text(label, style = style)
            }
        }
    }
}

/** The explanations a log screen can show in a sheet. */
sealed class InfoSheetType {
    /** The seven bowel movement types, each with its description. */
    class BowelMovement : InfoSheetType()
}

/** Shows the sheet of [type] while [visible]; dismissing it calls [onDismiss]. */
@Composable
fun sheetHost(type: InfoSheetType, visible: Boolean, onDismiss: () -> Unit) {
    if (!visible) return
    when (type) {
        is InfoSheetType.BowelMovement -> AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.bowel_movement)) },
            text = {
                Column {
                    BowelMovementType.entries.forEach {
                        Text(stringResource(it.stringId) + ": " + stringResource(it.longDescriptionId), modifier = Modifier.padding(bottom = 8.dp))
                    }
                }
            },
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
        )
    }
}
