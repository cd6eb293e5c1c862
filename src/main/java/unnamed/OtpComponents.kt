/*
 * Renders the SMS-code entry screen. OtpScreen collects the verification view model's state and
 * passes plain values into OtpForm, a column with a description and a tappable link, the code
 * field, an optional error, a loading indicator and a bottom verify button. User events go back up
 * through callbacks: code edits go to MobileNumberLoginUpdater, the link calls
 * onClickableTextClicked, and the verify click launches onActionButtonClicked in the view model's
 * scope on its dispatcher. OtpForm keeps no state of its own, so everything it shows comes from
 * the values passed in.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.garvavia.login.mobileNumberLogin.onClickableTextClicked
import kotlinx.coroutines.launch
import com.garvavia.diga.R
import com.garvavia.login.mobileNumberLogin.MobileNumberVerificationViewModel

@Composable
internal fun OtpForm(
    modifier: Modifier,
    otp: String,
    phoneNumber: String,
    dateOfBirth: String,
    errorMessageRes: Int?,
    shouldEnableActionButton: Boolean,
    isLoading: Boolean,
    onAccessCodeChanged: (String) -> Unit,
    onActionButtonClicked: () -> Unit,
    onClickableTextClicked: () -> Unit,
) {
    Column(
        modifier = modifier
            .background(
                color = ColorValues.background,
                shape = RectangleShape
            )
            .fillMaxSize(),
    ) {
        Divider()
        Spacer(Modifier.height(24.dp))

        // The resource's format specifiers are filled in order with the phone number, then the
        // date of birth; a third specifier in the string would throw at runtime.
        val descriptionText = String.format(
            stringResource(R.string.enter_sms_code_description),
            phoneNumber,
            dateOfBirth
        )

        val text = StringBuilder()
            .append("$descriptionText ")
            .append(stringResource(R.string.enter_sms_code_edit_log_in_details))
            .toString()

        // The link range starts one past the description to skip the appended space, so only the
        // edit-details text is tappable; with a 40-character description the space is index 40 and
        // the link runs from 41 to text.length.
        LinkedText(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = text,
            start = descriptionText.length + 1,
            end = text.length,
            onClick = onClickableTextClicked
        )
        Spacer(Modifier.height(16.dp))

        OtpTextField(
            Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .testTag("otp_edit_field"),
            otp,
            0,
            onAccessCodeChanged
        )

        // A null resource id hides both the error text and its spacer.
        if (errorMessageRes != null) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(errorMessageRes),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .testTag("error_message"),
                color = ColorValues.error,
                style = LocalTypography.current.bodySmall
            )
        }

        // The indicator is drawn below the field while the form stays visible and interactive.
        if (isLoading) {
            ProgressIndicator(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 60.dp)
            )
        }

        // The weighted spacer takes the column's leftover height, which the column has because of
        // fillMaxSize, pushing the verify button to the bottom.
        Spacer(Modifier.weight(1f))

        // Only shouldEnableActionButton enables the button; isLoading does not disable it.
        SelectableTextButton(
            text = stringResource(R.string.verify),
            modifier = Modifier
                .fillMaxWidth()
                .bottomButtonInsets()
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 24.dp)
                .testTag("action_button"),
            enabled = shouldEnableActionButton,
            onClick = onActionButtonClicked
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun OtpScreen(viewModel: MobileNumberVerificationViewModel) {
    // state.data supplies the form fields, while state.status decides loading through an is
    // LoadingState check.
    val state by viewModel.state.collectAsState()
    // testTagsAsResourceId exposes the testTag values as resource ids to UI automation tools,
    // which is why ExperimentalComposeUiApi is opted into.
    ScaffoldLayout(
        contentWindowInsets = WindowInsets.systemBars,
        modifier = Modifier.semantics(mergeDescendants = false) { testTagsAsResourceId = true },
        topBar = {
            Scaffold(
                title = stringResource(R.string.enter_sms_code_title),
                navigationIcon = {
                    MobileNumberLoginScreen(viewModel)(currentComposer, 0)
                },
            )
        },
        content = { padding ->
            Column(modifier = Modifier.fillMaxWidth()) {
                Divider()
            }
            OtpForm(
                modifier = Modifier.padding(padding),
                otp = state.data.accessCode,
                phoneNumber = state.data.mobileNumber,
                dateOfBirth = state.data.dateOfBirth,
                errorMessageRes = state.data.errorMessage,
                shouldEnableActionButton = state.data.shouldEnableActionButton,
                isLoading = state.status is LoadingState,
                onAccessCodeChanged = MobileNumberLoginUpdater(viewModel),
                onActionButtonClicked = { viewModel.viewModelScope.launch(viewModel.dispatcher) { viewModel.onActionButtonClicked() } },
                onClickableTextClicked = viewModel::onClickableTextClicked,
            )
        }
    )
}
