/*
 * Draws the save and delete buttons for the meal log confirmation, padded by the current window
 * insets. Save is passed straight to the view model, while delete only edits the view model's
 * state. Whether the buttons are enabled or shown comes from the given state, not from the view
 * model.
 */
package com.garvavia.mealLog.confirmation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import unnamed.InsetsHolder
import unnamed.LogEntryComposables
import unnamed.MealLogConfirmationViewState
import unnamed.edgePadding
import unnamed.insetsPadding

@Composable
fun MealLogConfirmationContent(
    state: MealLogConfirmationViewState,
    fragment: MealLogConfirmationFragment,
) {
    val modifier = Modifier.insetsPadding(InsetsHolder.current().insets).edgePadding()
    val viewModel = fragment.viewModel
    // Keying remember on viewModel keeps the same lambda instance across recompositions and
    // replaces it only when the fragment exposes a different view model.
    val onSaveClicked = remember(viewModel) { { viewModel.onSaveClicked() } }
    val onDeleteButtonClicked = remember(viewModel) {
        {
            // Delete does not remove anything here; it only sets showDeleteMealLogDialog in the
            // current data.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                data = viewModel.mutableState.value.data.copy(showDeleteMealLogDialog = true)
            )
        }
    }
    // canSave and showDelete are read from the passed-in state snapshot, so they update only when
    // the caller recomposes with new state.
    LogEntryComposables.ActionButtons(
        saveClicked = onSaveClicked,
        deleteClicked = onDeleteButtonClicked,
        modifier = modifier,
        canSave = state.actionButtonEnabled,
        showDelete = state.showDeleteButton,
    )
}
