/*
 * Shows a confirm dialog built from AlertDialogData, either as a composable or added to a
 * ViewGroup. AlertDialog turns each label into a string, taking the resource id first and the
 * plain text when the id is null, and hands the result to ConfirmDialog. showAlertDialog wraps
 * ComposeDialogContent in AppTheme inside a new ComposeView and attaches that view to the
 * receiver.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource

@Composable
fun AlertDialog(
    alertDialogData: AlertDialogData,
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: (() -> Unit)?,
) {
    val title = alertDialogData.titleRes?.let { resId -> stringResource(resId) } ?: alertDialogData.title
    val message = alertDialogData.messageRes?.let { resId -> stringResource(resId) } ?: alertDialogData.message
    // positiveButtonRes is passed straight to stringResource, so the positive label always comes
    // from a resource.
    val finalMessage = stringResource(alertDialogData.positiveButtonRes)
    val negativeButtonText = alertDialogData.negativeButtonRes?.let { resId -> stringResource(resId) }

    ConfirmDialog(
        alertDialogData.icon,
        title,
        message,
        finalMessage,
        null,
        negativeButtonText,
        alertDialogData.isCancelable,
        onPositiveButtonClicked,
        { onNegativeButtonClicked?.invoke() },
    )
}

fun ViewGroup.showAlertDialog(
    alertDialogData: AlertDialogData,
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: () -> Unit,
) {
    val composeView = ComposeView(context, null, 6)
    val finalComposeView = composeView

    composeView.setContent {
        AppTheme {
            ComposeDialogContent(
                alertDialogData = alertDialogData,
                composeView = finalComposeView,
                onPositiveButtonClicked = onPositiveButtonClicked,
                onBackOrWindowCancel = onNegativeButtonClicked,
            )
        }
    }
    // The view is handed to its own content before it is attached here.
    addView(finalComposeView)
}
