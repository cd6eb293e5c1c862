/*
 * Lays out a goal editing screen from state supplied by the caller. Two flags each raise an
 * AlertDialog, and everything else goes into GoalScreen's title, back action, right action,
 * banner, footer and content slots. The function keeps no state of its own, so the caller must
 * clear showDiscardDialog or showDeleteDialog in the dismiss and confirm callbacks for a dialog to
 * close. showProgress reaches the right action, the banner and the footer alike.
 */
package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.garvavia.diga.R

@Composable
fun GoalEditScreen(
    showDiscardDialog: Boolean,
    onDiscardDismiss: () -> Unit,
    onDiscardConfirm: () -> Unit,
    showDeleteDialog: Boolean,
    onDeleteDismiss: () -> Unit,
    onDeleteConfirm: () -> Unit,
    goalTitle: String,
    onBack: () -> Unit,
    showRightAction: Boolean,
    isRightActionEnabled: Boolean,
    showProgress: Boolean,
    onRightActionClicked: () -> Unit,
    showBanner: Boolean,
    bannerText: String,
    footerActionText: Int,
    showFooter: Boolean,
    isFooterActionEnabled: Boolean,
    onFooterActionClicked: () -> Unit,
    showSnackbar: Boolean,
    screenContent: @Composable () -> Unit
) {
    // The two flags are checked separately, so both dialogs compose if both are true. The delete
    // dialog reuses DiscardDialogState with different strings.
    if (showDiscardDialog) {
        AlertDialog(
            DiscardDialogState(
                message = R.string.discard_changes,
                confirmText = R.string.discard,
                dismissText = R.string.cancel
            ),
            onDiscardDismiss,
            onDiscardConfirm
        )
    }

    if (showDeleteDialog) {
        AlertDialog(
            DiscardDialogState(
                message = R.string.do_you_really_want_to_delete_this_entry,
                confirmText = R.string.delete,
                dismissText = R.string.cancel
            ),
            onDeleteDismiss,
            onDeleteConfirm
        )
    }

    GoalScreen(
        title = goalTitle,
        showBackButton = true,
        containerColor = MaterialTheme.colorScheme.background,
        onBackPressed = onBack,
        rightAction = {
            GoalScreenRightAction(showRightAction, isRightActionEnabled, showProgress, onRightActionClicked)
        },
        banner = {
            GoalScreenBanner(bannerText, showBanner, showProgress)
        },
        footer = {
            GoalScreenFooter(
                footerActionText,
                showFooter,
                isFooterActionEnabled,
                showProgress,
                isRightActionEnabled,
                onFooterActionClicked,
                onRightActionClicked
            )
        },
        screenContent = {
            GoalScreenContent(screenContent, showSnackbar)
        }
    )
}
