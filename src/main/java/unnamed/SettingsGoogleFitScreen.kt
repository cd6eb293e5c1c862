/*
 * Renders the Google Fit settings screen as a scrolling column: logo, explanation texts, a policy
 * footer and a connect button labelled from viewState. The button does not call onGoogleFitToggled
 * directly. It sets a local flag that composes ActivityRecognitionPermissionRequest, which reports
 * back through a boolean callback. Only a granted result triggers the toggle, and every result
 * clears the flag so the request leaves composition. Back navigation is handled both by
 * ModalSheetBackHandler and by the top bar's close or back icon.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * Folds the three permission outcomes into one boolean. Granted gives true, while a denial and a
 * case needing rationale both give false, so callers cannot tell those two apart.
 */
@Composable
fun ActivityRecognitionPermissionRequest(
    onResult: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val state = RequestPermissionUi.rememberPermissionRequestState(
        android.Manifest.permission.ACTIVITY_RECOGNITION
    )

    // Keyed on onResult, so these lambdas are rebuilt only when the caller passes a new callback
    // and otherwise stay the same instances across recompositions.
    val onGranted = remember(onResult) { { onResult(true) } }
    val onDenied = remember(onResult) { { onResult(false) } }
    val onRationale = remember(onResult) { { onResult(false) } }

    // This call sits in the composable body, so it is reached again on every recomposition while
    // the request is in composition.
    RequestPermissionUi.requestPermission(
        context = context,
        permissionState = state,
        onGranted = onGranted,
        onDenied = onDenied,
        onNeedsRationale = onRationale
    )
}

@Composable
fun GoogleFitSettingsScreen(
    viewState: GoogleFitViewState,
    onBackPressed: () -> Unit,
    onGoogleFitToggled: () -> Unit,
    onLimitedUsePolicyClicked: () -> Unit,
    onGoogleApiServicesClicked: () -> Unit
) {
    // True only while the permission request is composed. It uses remember, not rememberSaveable,
    // so it resets to false if the composition is recreated.
    var showPermissionRequest by remember { mutableStateOf(false) }

    if (showPermissionRequest) {
        // Example: tapping the button sets the flag and the request composes. If the user grants,
        // onGoogleFitToggled runs once and the flag goes back to false. A denial skips the toggle
        // but still clears the flag.
        ActivityRecognitionPermissionRequest { granted ->
            if (granted) {
                onGoogleFitToggled()
            }
            // Cleared for both outcomes; leaving it true would keep the request composed and
            // reached again on each recomposition.
            showPermissionRequest = false
        }
    }

    // Sends the system back gesture to the same onBackPressed callback that the top bar icon uses.
    ModalSheetBackHandler(
        onBack = onBackPressed
    )
    // The padding passed to content covers the system bar insets and the top bar. The column
    // applies it after its background, so the background also fills the padded area.
    Scaffold(
        contentWindowInsets = WindowInsets.systemBars,
        topBar = {
            SettingsTopBar(
                title = stringResource(R.string.settings_screen_googlefit_checkbox),
                centeredTitle = true,
                navigationIcon = {
                    CloseOrBackIcon(
                        state = viewState,
                        onClick = onBackPressed
                    )
                }
            )
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(MaterialTheme.colorScheme.background)
                    .padding(padding)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The test tag lets UI tests find the image; contentDescription is a fixed,
                // untranslated string.
                Image(
                    painter = painterResource(R.drawable.ic_connect_google_fit),
                    contentDescription = "Google fit logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp)
                        .height(130.dp)
                        .testTag("connectGoogleFitImage")
                )

                Text(
                    text = stringResource(R.string.settings_screen_googlefit_exp),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodyLarge
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = stringResource(R.string.settings_screen_googlefit_exp_text),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodyMedium
                )

                // A weighted spacer that sits between the explanation texts and the footer.
                Spacer(modifier = Modifier.weight(1f))

                // The footer links call the caller's callbacks directly and do not touch
                // showPermissionRequest.
                GoogleLimitedUsePolicyFooter(
                    onGoogleApiServicesClicked = onGoogleApiServicesClicked,
                    onLimitedUsePolicyClicked = onLimitedUsePolicyClicked
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The label's resource id comes from viewState, so the same button reads
                // differently from state to state. Tapping it only raises the permission flag and
                // does not toggle Google Fit itself.
                SelectableTextButton(
                    text = stringResource(viewState.googleFitButtonText),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("connectGoogleFitButton"),
                    onClick = { showPermissionRequest = true }
                )

                Spacer(Modifier.height(24.dp))
            }
        }
    )
}


/**
 * The opt-in is required because LocalMinimumInteractiveComponentEnforcement is experimental
 * Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GoogleLimitedUsePolicyFooter(
    onGoogleApiServicesClicked: () -> Unit,
    onLimitedUsePolicyClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Policy links are laid out without the minimum touch target size
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            Spacer(modifier = Modifier.height(16.dp))

            // Uses the secondary text colour from the theme, so the policy statement reads as less
            // prominent than the links below it.
            Text(
                text = stringResource(R.string.google_limited_use_policy_statement),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = MaterialTheme.colorScheme.secondaryTextColor()
                )
            )

            Spacer(modifier = Modifier.height(16.dp))

            // defaultMinSize of 1.dp and empty PaddingValues shrink the button to its text, so the
            // link lines up with the statement above. Together with the disabled enforcement, this
            // keeps it from being enlarged to the minimum touch target.
            TextLinkButton(
                buttonModifier = Modifier.defaultMinSize(1.dp, 1.dp),
                shape = RectangleShape,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.google_user_data_policy),
                textAlign = TextAlign.Start,
                contentPadding = PaddingValues(),
                onClick = onGoogleApiServicesClicked
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Same compact setup as the link above, so both links stack with only the 4.dp spacer
            // between them.
            TextLinkButton(
                buttonModifier = Modifier.defaultMinSize(1.dp, 1.dp),
                shape = RectangleShape,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.google_limited_use_policy),
                textAlign = TextAlign.Start,
                contentPadding = PaddingValues(),
                onClick = onLimitedUsePolicyClicked
            )
        }
    }
}
