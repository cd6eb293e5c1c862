/*
 * Draws the terms-of-use and consent screen with Compose: a Scaffold with a back button in its top
 * bar and a scrolling column of optional-consent switch rows, a privacy link, the
 * required-consents title, three legal links, a linkified contact text and a delete-account
 * button. Data comes in only through viewState, and every user action leaves through a caller
 * callback. The only state kept here is each TrackingConsentItem's local checked copy.
 * ContentLayout is a separate full-size background column around ContentLayoutBody.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * Stacks three link buttons with 12dp gaps, each with its own callback and test tag. All three
 * have a rectangular shape, start-aligned text, no vertical content padding and a 1dp default
 * minimum size, so neither padding nor a minimum size set here adds height around the text.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TermsLinks(
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onProcessingClick: () -> Unit,
) {
    // Links are laid out without the minimum touch target size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        TextLinkButton(
            modifier = Modifier
                .defaultMinSize(1.dp, 1.dp)
                .testTag("linkOne"),
            shape = RectangleShape,
            text = stringResource(id = R.string.terms_and_conditions),
            textAlign = TextAlign.Start,
            contentPadding = PaddingValues(vertical = 0.dp),
            onClick = onTermsClick,
        )
        Spacer(modifier = Modifier.height(12.dp))
        TextLinkButton(
            modifier = Modifier
                .defaultMinSize(1.dp, 1.dp)
                .testTag("linkTwo"),
            shape = RectangleShape,
            text = stringResource(id = R.string.diga_terms_of_use_privacy_policy),
            textAlign = TextAlign.Start,
            contentPadding = PaddingValues(vertical = 0.dp),
            onClick = onPrivacyClick,
        )
        Spacer(modifier = Modifier.height(12.dp))
        TextLinkButton(
            modifier = Modifier
                .defaultMinSize(1.dp, 1.dp)
                .testTag("linkThree"),
            shape = RectangleShape,
            text = stringResource(id = R.string.diga_processing_health_data),
            textAlign = TextAlign.Start,
            contentPadding = PaddingValues(vertical = 0.dp),
            onClick = onProcessingClick,
        )
    }
}

/**
 * Reads only viewState.optionalConsents and never writes to viewState, so consent changes reach
 * the caller only through onConsentChecked.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ConsentScreen(viewState: TermsAndConditionsViewState,
                  onBackPressed: () -> Unit,
                  onTermsAndConditionsClicked: () -> Unit,
                  onPrivacyPolicyClicked: () -> Unit,
                  onOptionalPrivacyPolicyClicked: () -> Unit,
                  onProcessingOfHealthDataClicked: () -> Unit,
                  onContactLinkClicked: (String) -> Unit,
                  onConsentChecked: (ConsentItem, Boolean) -> Unit,
                  onDeleteAccountClick: () -> Unit,
) {
    // testTagsAsResourceId makes the testTag values below visible as resource ids to UI automation
    // tools. In the content column, background comes before the Scaffold padding, so the colour
    // also fills the padded area. verticalScroll comes last, so the padding stays fixed while the
    // inner content scrolls.
    Scaffold(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            AppTopBar(
                title = stringResource(id = R.string.diga_terms_of_use_title),
                navigationIcon = {
                    TextButton(onClick = onBackPressed) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .screenPadding()
                    .background(MaterialTheme.colors.background, RectangleShape)
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Draws one TrackingConsentItem per entry, in list order; an empty list draws
                // none, and the privacy link then comes first. Each row reports the consent object
                // together with the new value, e.g. switching a row on calls
                // onConsentChecked(consent, true).
                viewState.optionalConsents.forEach { consent ->
                    TrackingConsentItem(
                        textRes = consent.title,
                        descriptionRes = consent.description,
                        checked = consent.checked,
                        onCheckedChange = { onConsentChecked(consent, it) },
                    )
                }

                // Shows the same text as the second link in TermsLinks but calls
                // onOptionalPrivacyPolicyClicked instead of onPrivacyPolicyClicked.
                TextLinkButton(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .defaultMinSize(1.dp, 1.dp)
                        .testTag("linkTwo"),
                    shape = RectangleShape,
                    text = stringResource(id = R.string.diga_terms_of_use_privacy_policy),
                    textAlign = TextAlign.Start,
                    contentPadding = PaddingValues(vertical = 0.dp),
                    onClick = onOptionalPrivacyPolicyClicked,
                )
                Spacer(modifier = Modifier.height(40.dp))
                Text(
                    text = stringResource(id = R.string.diga_required_consents_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("titleText"),
                    style = MaterialTheme.typography.subtitle1
                )
                Spacer(modifier = Modifier.height(24.dp))
                TermsLinks(
                    onTermsClick = onTermsAndConditionsClicked,
                    onPrivacyClick = onPrivacyPolicyClicked,
                    onProcessingClick = onProcessingOfHealthDataClicked,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Link clicks in the body text are handed to onContactLinkClicked, which takes a
                // String.
                LinkifiedText(
                    text = stringResource(id = R.string.diga_required_consents_body),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("contactUsText"),
                    onLinkClicked = onContactLinkClicked,
                )

                // An empty Spacer whose only size comes from the navigation-bar inset padding, so
                // it adds room equal to that inset.
                Spacer(modifier = Modifier.navigationBarsPadding())

                // The last item, reached only after scrolling past all consent and legal text.
                TextActionButton(
                    text = stringResource(R.string.terms_condition_delete_account_cta),
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .testTag("deleteAccountButton"),
                    onClick = onDeleteAccountClick,
                )
            }
        },
    )
}

/**
 * Fills the screen with the theme background around ContentLayoutBody. Unlike ConsentScreen, it
 * adds no Scaffold, insets or scrolling.
 */
@Composable
fun ContentLayout() {
    val backgroundColor = MaterialTheme.colors.background
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor, RectangleShape)
    ) {
        ContentLayoutBody()
    }
}


/**
 * Draws a row with the title and a switch, then the description as a separate Text after the row,
 * so in a Column caller the description sits full-width beneath them. The switch shows a local
 * copy of checked that each tap changes at once, so the item flips without waiting for the caller.
 */
@Composable
fun TrackingConsentItem(
    @StringRes textRes: Int,
    @StringRes descriptionRes: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // Set from checked, and set again whenever the caller passes a different checked value while
    // this item stays composed.
    val checkedState = remember(checked) { mutableStateOf(checked) }

    // A tap anywhere on the row flips the local value and then reports it, e.g. false becomes true
    // and onCheckedChange(true) is called. The write comes before the callback, so the reported
    // value matches the switch.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp)
            .clickable { checkedState.value = !checkedState.value; onCheckedChange.invoke(checkedState.value) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(id = textRes),
            modifier = Modifier
                .weight(1f)
                .testTag("trackingConsentTitle"),
            style = MaterialTheme.typography.trackingConsentTitle,
        )
        // Writes the value the switch hands over rather than toggling, then forwards that same
        // value.
        Switch(
            modifier = Modifier
                .height(32.dp)
                .testTag("trackingConsentSwitch"),
            checked = checkedState.value,
            onCheckedChange = {
                checkedState.value = it
                onCheckedChange(it)
            },
        )
    }
    Text(
        stringResource(id = descriptionRes),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .testTag("trackingConsentDescription"),
        style = MaterialTheme.typography.body1,
    )
}
