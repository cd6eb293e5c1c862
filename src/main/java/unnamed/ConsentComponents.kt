/*
 * Builds a consent screen with three checkbox rows, and keeps no state of its own: every checked
 * flag and the action button's enabled flag come in as parameters. The caller must turn each
 * toggle callback into new values and recompose the screen. ConsentSection wraps everything in a
 * scaffold with a top bar, which shows the title, back action and optional progress, and a bottom
 * action button. Its body is a column holding the description text and one ConsentCheckbox row for
 * each consent.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

/**
 * The progress value, like title and onBackClicked, goes unchanged to ConsentTopBar.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ConsentSection(
    title: Int,
    description: Int,
    progress: Float? = null,
    termsAndConditionsChecked: Boolean,
    privacyPolicyChecked: Boolean,
    revokeConsentChecked: Boolean,
    actionButtonEnabled: Boolean,
    termsAndConditionsDescription: TermsClickableDescription,
    privacyPolicyDescription: TermsClickableDescription,
    revokeConsentDescription: TermsClickableDescription,
    onTermsAndConditionsClicked: (Boolean) -> Unit,
    onTermsAndConditionsLinkClicked: () -> Unit,
    onPrivacyPolicyClicked: (Boolean) -> Unit,
    onPrivacyPolicyLinkClicked: () -> Unit,
    onRevokeConsentClicked: (Boolean) -> Unit,
    onRevokeConsentLinkClicked: () -> Unit,
    onActionButtonClicked: () -> Unit,
    onBackClicked: (() -> Unit)?,
) {
    // Setting testTagsAsResourceId exposes the "checkbox" and "checkbox_description" test tags
    // below as resource IDs, so view-based UI tests can find the rows.
    Scaffold(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = { ConsentTopBar(title, onBackClicked, progress) },
        bottomBar = { ConsentActionButton(onActionButtonClicked, actionButtonEnabled) },
        backgroundColor = AppColors.Background,
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding)
        ) {
            // The description parameter is a string resource id, resolved here.
            Text(text = stringResource(description))
            ConsentCheckbox(checked = termsAndConditionsChecked,
                onCheckedChange = onTermsAndConditionsClicked,
                description = termsAndConditionsDescription,
                onLinkClicked = onTermsAndConditionsLinkClicked)
            ConsentCheckbox(checked = privacyPolicyChecked,
                onCheckedChange = onPrivacyPolicyClicked,
                description = privacyPolicyDescription,
                onLinkClicked = onPrivacyPolicyLinkClicked)
            ConsentCheckbox(checked = revokeConsentChecked,
                onCheckedChange = onRevokeConsentClicked,
                description = revokeConsentDescription,
                onLinkClicked = onRevokeConsentLinkClicked)
        }
    }
}

/**
 * Renders one consent row in which both a tap on the row and a tap on the description text toggle
 * the consent.
 */
@Composable
private fun ConsentCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    description: TermsClickableDescription,
    onLinkClicked: () -> Unit,
) {
    // The whole row is the toggle target and has the checkbox role, so a tap anywhere calls
    // onCheckedChange with the negated value, for example false becoming true.
    Row(
        modifier = Modifier
            .testTag("checkbox")
            .toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ToggleSwitch has no click handler, so it never competes with the row's toggleable.
        ToggleSwitch(Modifier.padding(12.dp), checked)
        Spacer(Modifier.width(8.dp))
        // The fifth argument opens the link and the sixth toggles by passing !checked, which
        // matches what a tap on the row does.
        DescriptionWithLink(
            Modifier.testTag("checkbox_description"),
            description.text,
            description.linkText,
            description.link,
            { onLinkClicked() },
            { onCheckedChange(!checked) },
        )
    }
}
