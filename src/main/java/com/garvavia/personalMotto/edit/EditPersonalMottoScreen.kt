/*
 * Draws the motto editor from UserDataViewModel's state. The text field shows state.motto and
 * hands each edit to onMottoTextChange, so typed text appears only once the view model writes it
 * back into its state. Save sends the current motto to onActionButtonPressed, and Back in the
 * modal sheet calls onBackPressed. The test tags motto_input and motto_save let UI tests find both
 * controls.
 */
package com.garvavia.personalMotto.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import unnamed.ModalSheetBackHandler
import unnamed.UserDataViewModel

/** The motto as a text field and a save button, enabled once the text differs from the saved motto. */
@Composable
fun EditPersonalMottoScreen(viewModel: UserDataViewModel) {
    val state = viewModel.state.collectAsState().value.data
    ModalSheetBackHandler(onBack = viewModel::onBackPressed)
    Column(Modifier.padding(16.dp)) {
        OutlinedTextField(
            value = state.motto,
            onValueChange = viewModel::onMottoTextChange,
            modifier = Modifier.fillMaxWidth().testTag("motto_input"),
        )
        // The click lambda captures state from this composition. Every state change recomposes the
        // screen, so the lambda sends the motto currently shown.
        Button(
            onClick = { viewModel.onActionButtonPressed(state.motto) },
            enabled = state.actionButtonEnabled,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp).testTag("motto_save"),
        ) { Text(stringResource(R.string.save)) }
    }
}
