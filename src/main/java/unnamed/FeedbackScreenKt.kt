/*
 * Shows the support or feedback form in a modal sheet. `FeedbackScreen` keeps its own copy of the
 * message, passes it down to `FeedbackContent` and sends that copy when send is pressed.
 * `FeedbackContent` only picks texts by mode and draws the headers and a fixed-height input field.
 * Every edit updates the local copy first and then reaches the caller through
 * `onChangeFeedbackText`.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun FeedbackContent(
    feedback: Boolean,
    showSupport: Boolean,
    message: String,
    onChangeFeedbackText: (String) -> Unit,
) {
    // In feedback mode the feedback explanation is always used, and `showSupport` is ignored. In
    // support mode `showSupport` picks between the two support explanations.
    val explanation =
        if (feedback) {
            R.string.feedback_explanation
        } else {
            if (showSupport) {
                R.string.support_explanation_oviva
            } else {
                R.string.support_explanation
            }
        }

    Text(
        modifier = Modifier.testTag("feedbackDescriptionTitle"),
        text = stringResource(
            if (feedback) R.string.feedback_subheader else R.string.support_subheader
        ),
        style = LocalTypography.current.subheader
    )

    Text(
        modifier = Modifier.testTag("feedbackDescriptionSubtitle"),
        text = stringResource(explanation),
        style = LocalTypography.current.body
    )

    Spacer(modifier = Modifier.height(24.dp))

    Text(
        text = stringResource(
            if (feedback) R.string.feedback_title else R.string.support_title
        ), style = LocalTypography.current.title
    )

    Spacer(modifier = Modifier.height(8.dp))

    // `minLines` and `maxLines` are both 7, so the box keeps the same height however long the text
    // is.
    InputField(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("messageTextField"),
        value = message,
        onValueChange = onChangeFeedbackText,
        hint = stringResource(
            if (feedback) R.string.feedback_textbox else R.string.support_textbox
        ),
        singleLine = false,
        maxLines = 7,
        minLines = 7
    )
}

/**
 * The opt-in is needed for `testTagsAsResourceId`, which is an experimental semantics property.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FeedbackScreen(
    viewState: UiState<SupportAndFeedbackViewState>,
    onBackClicked: () -> Unit,
    onChangeFeedbackText: (String) -> Unit,
    onSendFeedbackClicked: (String) -> Unit,
) {

    // `remember` has no key, so `feedbackText` is read only on the first composition. Later
    // changes to `viewState` do not reset what the user typed.
    val message = remember { mutableStateOf(viewState.data.feedbackText) }
    // A message of only spaces, or any message while offline, leaves send disabled. For example,
    // "Hi" with `isOnline` false gives false.
    val sendEnabled = message.value.isNotBlank() && viewState.data.isOnline

    ModalSheetBackHandler(onBack = { onBackClicked() })
    ThemedDialogContent(isSignup = false) {
        // `testTagsAsResourceId` exposes the `testTag` values below as resource ids to UI test
        // tools.
        ScaffoldLayout(
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            topBar = {
                FeedbackTopBar(
                    viewState = viewState,
                    onClose = onBackClicked,
                    sendEnabled = sendEnabled,
                    onSend = { onSendFeedbackClicked(message.value) }
                )
            },
            backgroundColor = LocalDigaColors.current.screenBackground
        ) {
            // The local state is set before the caller is told, so the field shows each keystroke
            // even if the caller ignores it.
            FeedbackContent(
                feedback = viewState.data.isFeedback,
                showSupport = viewState.data.showOvivaDescription,
                message = message.value,
                onChangeFeedbackText = {
                    message.value = it
                    onChangeFeedbackText(it)
                }
            )
        }
    }
}
