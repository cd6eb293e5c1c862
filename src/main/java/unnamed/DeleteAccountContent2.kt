/*
 * Connects the delete-account screen state to DeleteAccountActions, which fills the screen,
 * passing the enabled flag, the current event and view model method references as click handlers.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garvavia.deleteAccount.DeleteAccountViewModel

@Composable
fun DeleteAccountContent(
    uiState: ScreenState<DeleteAccountUiState>,
    viewModel: DeleteAccountViewModel
) {
    val modifier = Modifier.fillMaxSize()
    val enabled = uiState.data.isEnabled
    // Remembered per view model, so the handler keeps the same instance across recompositions
    // until the view model changes.
    val onDataExportClicked = remember(viewModel) { viewModel::onDataExportClicked }
    val onDeleteAccountClicked = remember(viewModel) { viewModel::onDeleteAccountClicked }
    DeleteAccountActions(
        modifier = modifier,
        event = uiState.event,
        enabled = enabled,
        onDataExportClicked = onDataExportClicked,
        onDeleteAccountClicked = onDeleteAccountClicked
    )
}
