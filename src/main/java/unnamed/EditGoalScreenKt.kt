/*
 * Builds the Compose screen for editing or re-creating a goal, driven by an EditGoalViewModel
 * whose screen-data state flow is collected on each recomposition. EditGoalScreen picks between
 * the goal form and an error view depending on whether goal data is present. GoalFormContent
 * stacks a scrolling form above a bottom bar and overlays confirmation and number-picker dialogs
 * according to flags in EditGoalViewState. User actions go back to view-model handlers by method
 * reference, except the number picker, which writes the dialog flag straight into the view model's
 * state flow.
 */
@file:JvmName("EditGoalScreenKt")
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.garvavia.diga.R

@Composable
fun EditGoalScreen(viewModel: EditGoalViewModel) {
    AppTheme(false) {
        Scaffold(
            contentWindowInsets = WindowInsets.navigationBars,
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            topBar = { AdjustGoalTopBar(onBackClicked = viewModel::onBackClicked) },
            backgroundColor = LocalAppColors.current.backgroundColor,
        ) { paddingValues ->
            val screenState by viewModel._screenData.collectAsState()
            // The view state sits inside a wrapper that also carries the isLoading flag, which is
            // passed on to GoalFormContent.
            val state = screenState.data
            val goalData = state.goalData
            // A null goalData shows the error view whatever the loading flag is, so the form needs
            // goal data to render at all.
            if (goalData != null) {
                GoalFormContent(Modifier.padding(paddingValues), goalData, state, viewModel, screenState.isLoading)
            } else {
                ErrorContent(onTryAgainClicked = viewModel::onTryAgainClicked)
            }
        }
    }
}

@Composable
fun ErrorContent(onTryAgainClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundColor)
            .padding(horizontal = 16.dp, vertical = 24.dp), verticalArrangement = Arrangement.Center) {
        // The only action offered is retry, which hands control back to the view model to reload
        // the data.
        EmptyState(
            imageRes = R.drawable.illustration_error_status,
            textRes = R.string.edit_goal_error_data_text,
            actions = {
                TextButton(text = stringResource(R.string.common_try_again), onClick = onTryAgainClicked)
            })
    }
}

@Composable
private fun AdjustGoalTopBar(onBackClicked: () -> Unit) {
    AppBar(
        title = stringResource(R.string.adjust_goal_header),
        navigationIcon = { AppBarIcon(
            imageResource = R.drawable.ic_back,
            onClick = onBackClicked
        ) }
    )
}

@Composable
fun DeleteAndSaveButtons(
    onDeleteClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    modifier: Modifier,
    isDeleteButtonEnabled: Boolean,
    isSaveButtonEnabled: Boolean) {
    // Each of the two buttons takes weight 1f, so they split the row evenly after the 8.dp padding
    // around each one.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .background(LocalAppColors.current.backgroundColor)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        SecondaryButton(
            stringResource(R.string.delete),
            modifier = Modifier.padding(horizontal = 8.dp).weight(1f).testTag("delete_button"),
            enabled = isDeleteButtonEnabled,
            onClick = onDeleteClicked
        )
        // The save button is tagged "edit_button", the same tag as the Recreate-mode button, so
        // one tag finds the confirming action in either mode.
        PrimaryButton(
            stringResource(R.string.save),
            modifier = Modifier.padding(horizontal = 8.dp).weight(1f).testTag("edit_button"),
            enabled = isSaveButtonEnabled,
            onClick = onSaveClicked
        )
    }
}

@Composable
fun ConfirmationDialogs(
    showDeleteDialog: Boolean,
    showDiscardDialog: Boolean,
    onDeleteDialogDismissed: () -> Unit,
    onDeleteDialogConfirmed: () -> Unit,
    onDiscardChangesDismissed: () -> Unit,
    onDiscardChangesConfirmed: () -> Unit) {
    // The two flags are checked separately, so both dialogs are composed at once if both are true.
    if (showDeleteDialog) {
        ConfirmDialog(
            title = null,
            text = stringResource(R.string.delete_task_pop_up_description),
            confirmButtonText = stringResource(R.string.delete),
            dismissButtonText = stringResource(R.string.cancel),
            onConfirm = onDeleteDialogConfirmed,
            onDismiss = onDeleteDialogDismissed
        )
    }

    if (showDiscardDialog) {
        // Unlike the delete dialog, this one shows only a title and no body text.
        ConfirmDialog(
            title = stringResource(R.string.discard_changes),
            text = null,
            confirmButtonText = stringResource(R.string.discard),
            dismissButtonText = stringResource(R.string.cancel),
            onConfirm = onDiscardChangesConfirmed,
            onDismiss = onDiscardChangesDismissed
        )
    }
}

@Composable
private fun GoalFormContent(modifier: Modifier,
goalData: GoalRepository.GoalData,
state: EditGoalViewState,
    viewModel: EditGoalViewModel,
    isEditable: Boolean) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundColor)
    ) {
        // The form is constrained to end at the top of bottomBar, so each branch of the mode
        // switch below has to constrain a composable to bottomBar for the layout to resolve.
        val (form, bottomBar) = createRefs()

        GoalFormFields(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .constrainAs(form) {
                    top.linkTo(parent.top)
                    bottom.linkTo(bottomBar.top)
                    // With fillToConstraints the form takes exactly the height between the top and
                    // the button bar, so long content scrolls inside it instead of running under
                    // the buttons.
                    height = Dimension.fillToConstraints
                },
            state.remindersForDisplay,
            goalData,
            showEditGoalBanner = state.showEditGoalBanner,
            onGoalNumberClicked = viewModel::onGoalNumberClicked,
            onActiveDaySelected = viewModel::onActiveDaySelected,
            onGoalValueChanged = viewModel::onGoalValueChanged,
            onRemindersChecked = viewModel::onRemindersChecked,
            onRemindersClicked = viewModel::onRemindersClicked,
            onDismissBanner = viewModel::onDismissEditGoalBanner)

        ConfirmationDialogs(
            showDeleteDialog = state.showDeleteDialog,
            showDiscardDialog = state.showUnSaveDataDialog,
            onDeleteDialogDismissed = viewModel::onDeleteDialogDismissed,
            onDeleteDialogConfirmed = viewModel::onDeleteConfirmed,
            onDiscardChangesDismissed = viewModel::onDiscardChangesDismissed,
            onDiscardChangesConfirmed = viewModel::onDiscardChangesConfirmed
        )

        if(state.showNumberPickerDialog) {
            // If the flag is set while goalData is null, nothing is shown and the flag stays set.
            state.goalData?.let { data ->
                GoalPicker(
                    title = data.title,
                    values = data.goalType.pickerValues,
                    selectedIndex = (data.goal / data.goalType.goalIncrementType.increment) - 1,
                    onSelected = { index ->
                        val currentData = viewModel._screenData.value.data.goalData
                        if (currentData != null) {
                            // The selected value is computed from the picker type: increment 5,
                            // minValue 5 and index 3 give 5 * 3 + 5 = 20. The data is read fresh
                            // from the state flow at selection time, not from the captured data.
                            val pickerType = currentData.goalPickerType
                            val minValue = pickerType.minValue
                            // The initial index above is derived from the goal type's increment
                            // instead, for example goal 20 with increment 10 gives 20 / 10 - 1 =
                            // 1.
                            viewModel.onGoalValueChanged(pickerType.increment * index + minValue)
                        }
                        viewModel._screenData.value = viewModel._screenData.value.copy(
                            data = viewModel._screenData.value.data.copy(showNumberPickerDialog = false)
                        )
                    },
                    onDismiss = {
                        viewModel._screenData.value = viewModel._screenData.value.copy(
                            data = viewModel._screenData.value.data.copy(showNumberPickerDialog = false)
                        )
                    }
                )
            }
        }

        // The bottom bar depends on the mode: existing goals get Delete and Save, while Recreate
        // gets a single start button.
        when (state.mode) {
            EditMode.EditExisting -> {
                DeleteAndSaveButtons(
                    onDeleteClicked = viewModel::onDeleteClicked,
                    onSaveClicked = viewModel::onSavePressed,
                    modifier = Modifier.constrainAs(bottomBar) { bottom.linkTo(parent.bottom) },
                    isDeleteButtonEnabled = state.isDeleteButtonEnabled,
                    isSaveButtonEnabled = state.isSaveButtonEnabled)
            }

            EditMode.Recreate -> {
                // This modifier repeats the styling of DeleteAndSaveButtons (navigation-bar
                // padding, background) and also attaches the bottomBar constraint, so the form
                // stays anchored above it.
                val buttonModifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .background(LocalAppColors.current.backgroundColor)
                    .padding(16.dp)
                    .constrainAs(bottomBar) { bottom.linkTo(parent.bottom) }
                    .testTag("edit_button")
                // isEditable receives screenState.isLoading from EditGoalScreen; when it is true a
                // LoadingButton takes the button's place and slot.
                if (isEditable) {
                    LoadingButton(modifier = buttonModifier)
                } else {
                    // The start button is enabled by isCreateButtonEnabled, a separate flag from
                    // the Save flag used in EditExisting mode.
                    PrimaryButton(
                        stringResource(R.string.review_goal_screen_cta_start_goal),
                        modifier = buttonModifier,
                        enabled = state.isCreateButtonEnabled,
                        onClick = viewModel::onSavePressed
                    )
                }
            }
        }
    }
}

@Composable
private fun GoalFormFields(modifier: Modifier,
    reminders: List<String>,
    goalData: GoalRepository.GoalData,
    showEditGoalBanner: Boolean,
    onGoalNumberClicked: () -> Unit,
    onGoalValueChanged: (Int) -> Unit,
    onActiveDaySelected: (Int, Boolean) -> Unit,
    onRemindersChecked: (Boolean) -> Unit,
    onRemindersClicked: () -> Unit,
    onDismissBanner: () -> Unit) {
    // The scroll state is created here and shared between this column and remindersScreen.
    val scrollState = rememberScrollState()
    Column(modifier = modifier.fillMaxSize().verticalScroll(scrollState)) {
        // The banner animates in and out as showEditGoalBanner changes, and it dismisses through
        // the view model, not locally.
        AnimatedVisibility(visible = showEditGoalBanner) {
            EditGoalBanner(onDismiss = onDismissBanner)
        }

        val goalType = goalData.goalType
        // Goals that are not adjustable skip the value editor completely, leaving only days and
        // reminders.
        if (goalData.isGoalAdjustable) {
            GoalValue(
                goalData.goal,
                stringResource(goalType.nameRes),
                goalData.valueType,
                goalData.goalPickerType,
                stringResource(goalType.descriptionRes, *arrayOf<Any>()),
                onGoalNumberClicked,
                onGoalValueChanged,
            )
        }

        // Whether one day or several may be active comes from the goal type, not from the goal
        // data.
        ActiveDaysPicker(
            false,
            false,
            goalType.singleDaySelection,
            goalData.activeDays,
            onActiveDaySelected,
        )

        SectionDivider()

       // remindersScreen gets the column's scroll state along with the reminder strings from the
       // view state, not from goalData.
       remindersScreen(
            goalData.showReminders,
            reminders,
            scrollState,
            onRemindersChecked,
            onRemindersClicked
        )
    }
}
