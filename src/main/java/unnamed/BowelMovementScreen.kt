/*
 * Renders the bowel movement log entry. BowelMovementScreen hands its state flags and callbacks to
 * LogEntryScaffold and supplies TypePicker as the body. TypePicker stacks a date-time picker, a
 * label row with an info icon and a value picker over the given labels. The info sheet's
 * visibility is local remembered state: tapping the icon sets it and the sheet's dismiss callback
 * clears it, and the caller is never told. Selections leave only through onDateTimeSelected and
 * onValueUpdated.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import java.time.LocalDate
import java.time.LocalDateTime

@Composable
fun BowelMovementScreen(
  dateTime: LocalDateTime,
  selectedIndex: Int,
  values: List<String>,
  is24Hour: Boolean,
  isNewEntry: Boolean,
  isChanged: Boolean,
  showUnsavedChangesDialog: Boolean,
  unsavedChangesMarker: Boolean,
  isInfoDialogShown: Boolean,
  infoDialogTitle: Boolean,
  showDeleteConfirmationDialog: Boolean,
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
  val title = stringResource(R.string.bowel_movement)

  LogEntryScaffold(
    title = title,
    isNewEntry = showDeleteConfirmationDialog,
    showUnsavedChangesDialog = infoDialogTitle,
    isSaveEnabled = is24Hour,
    isDeleteEnabled = isNewEntry,
    isInfoDialogShown = isInfoDialogShown,
    showDeleteConfirmationDialog = unsavedChangesMarker,
    showInfoDialog = showUnsavedChangesDialog,
    infoDialogTitle = false,
    infoDialogMessage = "",
    onBackPressed = onBackPressed,
    onSaveClicked = onSaveClicked,
    onDeleteClicked = onDeleteClicked,
    onInfoDialogDismissed = onUnsavedChangesDialogDismissed,
    onInfoDialogConfirmed = onUnsavedChangesDialogConfirmed,
    onDeleteConfirmationDialogDismissed = onDeleteConfirmationDialogDismissed,
    onDeleteConfirmed = onDeleteConfirmed,
    fragmentButtons = {
      TypePicker(
        dateTime,
        selectedIndex,
        values,
        isChanged,
        Modifier,
        onDateTimeSelected,
        onValueUpdated,
        logDateBound,
      )
    },
  )
}

@Composable
fun TypePicker(
  dateTime: LocalDateTime,
  selectedIndex: Int,
  values: List<String>,
  is24Hour: Boolean,
  modifier: Modifier,
  onDateTimeSelected: (LocalDateTime) -> Unit,
  onValueUpdated: (Int) -> Unit,
  maxDate: LocalDate,
) {
  // Kept across recompositions but reset to false if TypePicker leaves composition. It is not
  // hoisted, so callers can neither open nor close the sheet.
  var showInfoDialog by remember { mutableStateOf(false) }
  Column(
    modifier = modifier.padding(horizontal = 16.dp).padding(top = 24.dp),
  ) {
    // maxDate reaches the picker as its startDateBound.
    DateTimePicker(
      modifier = Modifier,
      time = dateTime,
      onDateTimeSelected = onDateTimeSelected,
      startDateBound = maxDate,
    )

    Row(
      modifier = Modifier.padding(top = 40.dp, bottom = 40.dp).fillMaxWidth(),
    ) {
      Text(
        text = stringResource(R.string.select_type),
        style = LocalAppTypography.current.labelStyle,
      )

      // The test tag "info_icon" lets UI tests find and tap the icon that opens the sheet.
      Image(
        painter = painterResource(id = R.drawable.bowel_movement_info),
        contentDescription = null,
        modifier = Modifier
          .padding(start = 4.dp)
          .testTag("info_icon")
          .clickable {
            showInfoDialog = true
          },
      )
    }

    // Shows two visible items of 200 dp each over the labels in values, so selectedIndex refers to
    // a position in that list.
    ValuePicker(
      modifier = Modifier
        .testTag("type_picker")
        .align(Alignment.CenterHorizontally),
      labels = values,
      selectedIndex = selectedIndex,
      onIndexSelected = { onValueUpdated(it) },
      visibleCount = 2,
      itemHeight = 200.dp,
      style = LocalAppTypography.current.pickerStyle,
    )

    // The dismiss lambda is the only place the local flag goes back to false.
    sheetHost(
      InfoSheetType.BowelMovement(),
      showInfoDialog,
      { showInfoDialog = false },
    )
  }
}
