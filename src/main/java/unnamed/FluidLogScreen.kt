/*
 * Builds the fluid-intake log screen. FluidLogScreen passes the view-state flags, dialog switches
 * and callbacks to LogEntryScaffold and fills its body with FluidTypeSection. That section stacks
 * a date-time selector capped at logDateBound, a volume picker and two tag groups, one for
 * FluidType and one for FluidType2. Neither function holds log data: each edit leaves through a
 * callback and returns as a new FluidsViewState, and only the scroll position is remembered
 * locally.
 */
package unnamed

import com.garvavia.diga.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Stateless wrapper: the caller owns FluidsViewState and must feed back every change reported
 * through the callbacks, or the screen keeps showing the old values.
 */
@Composable
internal fun FluidLogScreen(
  viewState: FluidsViewState,
  onBackPressed: () -> Unit,
  onSaveClicked: () -> Unit,
  onDeleteClicked: () -> Unit,
  onDateTimeSelected: (LocalDateTime) -> Unit,
  onValueChange: (Int) -> Unit,
  onDrinkTagSelected: (FluidType) -> Unit,
  onDrinkTagDeselected: (FluidType) -> Unit,
  onAdditionSelected: (FluidType2) -> Unit,
  onAdditionDeselected: (FluidType2) -> Unit,
  onDeleteConfirmationDialogDismissed: () -> Unit,
  onDeleteConfirmed: () -> Unit,
  onUnsavedChangesDialogDismissed: () -> Unit,
  onUnsavedChangesDialogConfirmed: () -> Unit,
  logDateBound: LocalDate,
) {
  // The first three arguments are positional: the screen title, whether save is enabled and
  // whether delete is shown.
  LogEntryScaffold(
    stringResource(R.string.fluids),
    viewState.isSaveEnabled,
    viewState.isDeleteVisible,
    isLoading = viewState.isLoading,
    isSaving = viewState.isSaving,
    showUnsavedChangesDialog = viewState.showUnsavedChangesDialog,
    showDeleteConfirmationDialog = viewState.showDeleteConfirmationDialog,
    errorMessage = viewState.errorMessage,
    onBackPressed = onBackPressed,
    onSaveClicked = onSaveClicked,
    onDeleteClicked = onDeleteClicked,
    onUnsavedChangesDialogDismissed = onUnsavedChangesDialogDismissed,
    onUnsavedChangesDialogConfirmed = onUnsavedChangesDialogConfirmed,
    onDeleteConfirmationDialogDismissed = onDeleteConfirmationDialogDismissed,
    onDeleteConfirmed = onDeleteConfirmed,
  ) {
    // Only the date, volume, label and selected tags are read here; the loading, saving and dialog
    // flags are handled by the scaffold.
    FluidTypeSection(
      time = viewState.dateTime,
      volume = viewState.volume,
      volumeLabel = viewState.volumeLabel,
      selectedTags = viewState.selectedTags,
      modifier = Modifier,
      onDateTimeSelected = onDateTimeSelected,
      onValueChange = onValueChange,
      onDrinkTagSelected = onDrinkTagSelected,
      onDrinkTagDeselected = onDrinkTagDeselected,
      onAdditionSelected = onAdditionSelected,
      onAdditionDeselected = onAdditionDeselected,
      date = logDateBound,
    )
  }
}

/**
 * Renders the editable fields of one fluid entry and reports each user change through the matching
 * callback without changing anything itself.
 */
@Composable
internal fun FluidTypeSection(
  time: LocalDateTime,
  volume: Int,
  volumeLabel: String,
  selectedTags: Set<Any>,
  modifier: Modifier,
  onDateTimeSelected: (LocalDateTime) -> Unit,
  onValueChange: (Int) -> Unit,
  onDrinkTagSelected: (FluidType) -> Unit,
  onDrinkTagDeselected: (FluidType) -> Unit,
  onAdditionSelected: (FluidType2) -> Unit,
  onAdditionDeselected: (FluidType2) -> Unit,
  date: LocalDate,
) {
  // Padding is applied after verticalScroll, so the 24dp top inset scrolls away with the content;
  // there is no end or bottom padding.
  Column(
    modifier = modifier
      .testTag("container")
      .verticalScroll(rememberScrollState())
      .padding(start = 16.dp, top = 24.dp),
  ) {
    // maxDate is the logDateBound passed in by the screen, so dates after it cannot be picked.
    DateTimeSelector(
      modifier = Modifier,
      dateTime = time,
      onDateTimeSelected = onDateTimeSelected,
      maxDate = date,
    )
    Text(
      text = stringResource(R.string.select_the_volume),
      modifier = Modifier.padding(top = 40.dp, bottom = 12.dp).fillMaxWidth(),
      style = Ew2.b.current.h,
    )
    // The range 0 to 10000 with step 50 gives 201 selectable values, e.g. 0, 50, 100 up to 10000.
    VolumePicker(
      value = volume,
      minValue = 0,
      maxValue = 10000,
      step = 50,
      label = volumeLabel,
      onValueChange = onValueChange,
    )
    // Both groups read the same selectedTags set, typed Set<Any>, so it holds FluidType and
    // FluidType2 entries together.
    TagSelectionGroup(
      stringResource(R.string.fluids_type),
      FluidType.entries,
      selectedTags,
      "groupFluid",
      onDrinkTagSelected,
      onDrinkTagDeselected,
    )
    // Additions use their own callbacks and a different group key from the drink types above.
    TagSelectionGroup(
      stringResource(R.string.fluids_type_additions),
      FluidType2.entries,
      selectedTags,
      "groupAdditional",
      onAdditionSelected,
      onAdditionDeselected,
    )
  }
}
