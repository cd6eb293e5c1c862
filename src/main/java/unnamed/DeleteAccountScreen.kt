/*
 * Builds the delete-account screen: a scaffold with a localized title and a back button. Its
 * content draws the given view state and passes actions to the view model.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R
import com.garvavia.deleteAccount.DeleteAccountViewModel

@Composable
internal fun DeleteAccountScreen(
    deleteAccountState: ViewState<DeleteAccountState>,
    viewModel: DeleteAccountViewModel,
) {
    DeleteAccountScaffold(
        title = stringResource(id = R.string.delete_account_screen_title),
        showBackButton = true,
        content = { DeleteAccountContent(state = deleteAccountState, viewModel = viewModel) },
    )
}
