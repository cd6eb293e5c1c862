/*
 * Renders the delete-account screen from the view model's UI state: that state drives the top bar,
 * body, bottom bar and background, and system back goes to the view model. A local flag, handed to
 * observeConfirmationRequests, shows a confirmation dialog whose yes button calls confirmDelete.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.garvavia.deleteAccount.DeleteAccountViewModel
import com.garvavia.diga.R

/**
 * Delete Account Screen Content
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DeleteAccountScreenContent(
    viewModel: DeleteAccountViewModel,
) {
    val state = viewModel.uiState.collectAsState().value
    BackHandler(onBack = viewModel::onBackPressed)

    // Pages of type AlternateBackgroundPage get the alternate background; every other page uses
    // the default one.
    val backgroundColor = if (state.page is AlternateBackgroundPage) {
        AppColors.backgroundAlternate
    } else {
        AppColors.background
    }
    Scaffold(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = { DeleteAccountTopBar(state, viewModel) },
        bottomBar = { DeleteAccountBottomBar(state, viewModel) },
        backgroundColor = backgroundColor,
    ) { padding ->
        DeleteAccountBody(state, viewModel, padding)
    }

    val showConfirmDialog = remember { mutableStateOf(false) }
    // Keyed on Unit, the effect starts once when the screen enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        observeConfirmationRequests(viewModel, showConfirmDialog)
    }

    if (showConfirmDialog.value) {
        // Yes clears the flag before calling confirmDelete; dismissing only clears it, so nothing
        // is deleted.
        ConfirmDialog(
            title = stringResource(R.string.delete_account_confirmation_popup),
            yesCTALabel = stringResource(R.string.delete_account_confirmation_popup_yes),
            yesCTAType = ColoredCtaType(AppColors.confirmButton),
            noCTALabel = stringResource(R.string.delete_account_confirmation_popup_no),
            onDismiss = { showConfirmDialog.value = false },
            onYesCTAClick = {
                showConfirmDialog.value = false
                viewModel.confirmDelete()
            },
        )
    }
}
