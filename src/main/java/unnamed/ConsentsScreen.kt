/*
 * Builds the required-consents screen: a scaffold with a back-button top bar over a scrollable
 * column holding a title, three borderless link buttons, a text with contact links and a
 * delete-account button. Each control only forwards its click to a callback handed to
 * ConsentsScreen, so navigation and account deletion are left to the caller. ConsentsBox is a
 * separate full-size container that puts ConsentsBoxContent on the theme background.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

// Buttons are laid out without extra padding or minimum size
@Composable
fun ConsentLinks(
    onTermsAndConditionsClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onProcessingOfHealthDataClicked: () -> Unit,
) {
    // The provider covers all three buttons, so none of them is padded out to a touch target and
    // each keeps the size of its text.
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
        // A 1 dp default minimum, zero padding and a rectangle shape leave the start-aligned text
        // as the whole visible button; the other two buttons use the same settings and differ only
        // in test tag, text and callback.
        IconTextButton(
            modifier = Modifier
                .defaultMinSize(1.dp, 1.dp)
                .testTag("linkOne"),
            shape = RectangleShape,
            text = stringResource(R.string.terms_and_conditions),
            textAlign = TextAlign.Start,
            padding = PaddingValues(0.dp),
            onClick = onTermsAndConditionsClicked,
        )
        // ConsentLinks emits its buttons and 12 dp spacers straight into the caller's layout, so
        // in ConsentsScreen they stack and scroll within its Column.
        Spacer(Modifier.height(12.dp))
        IconTextButton(
            modifier = Modifier
                .defaultMinSize(1.dp, 1.dp)
                .testTag("linkTwo"),
            shape = RectangleShape,
            text = stringResource(R.string.diga_terms_of_use_privacy_policy),
            textAlign = TextAlign.Start,
            padding = PaddingValues(0.dp),
            onClick = onPrivacyPolicyClicked,
        )
        Spacer(Modifier.height(12.dp))
        IconTextButton(
            modifier = Modifier
                .defaultMinSize(1.dp, 1.dp)
                .testTag("linkThree"),
            shape = RectangleShape,
            text = stringResource(R.string.diga_processing_health_data),
            textAlign = TextAlign.Start,
            padding = PaddingValues(0.dp),
            onClick = onProcessingOfHealthDataClicked,
        )
    }
}

/**
 * Fills all available space with the theme background and stacks ConsentsBoxContent in a Column.
 */
@Composable
fun ConsentsBox() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background, RectangleShape),
    ) {
        ConsentsBoxContent()
    }
}

/**
 * Every user action is passed up through one of the six callbacks; the only state kept here is the
 * remembered scroll position.
 */
@Composable
fun ConsentsScreen(
    viewState: ConsentsViewState,
    onBackPressed: () -> Unit,
    onTermsAndConditionsClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onProcessingOfHealthDataClicked: () -> Unit,
    onContactLinkClicked: (String) -> Unit,
    onDeleteAccountClick: () -> Unit,
) {
    // In the content column the background is drawn before the scaffold padding is applied, so it
    // also fills the padded area, and verticalScroll comes after both paddings, so only the region
    // inside them scrolls.
    ScaffoldLayout(
        topBar = {            TopBar(
                title = stringResource(R.string.diga_terms_of_use_title),
                navigationIcon = {
                    BackButton(onClick = onBackPressed) },
            ) },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .insetsPadding()
                    .background(MaterialTheme.colorScheme.background, RectangleShape)
                    .padding(paddingValues)
                    .padding(horizontal = 24.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                        .testTag("titleText"),
                    text = stringResource(R.string.diga_required_consents_title),
                    style = MaterialTheme.typography.titleLarge,
                )
                Spacer(Modifier.height(24.dp))
                ConsentLinks(
                    onTermsAndConditionsClicked = onTermsAndConditionsClicked,
                    onPrivacyPolicyClicked = onPrivacyPolicyClicked,
                    onProcessingOfHealthDataClicked = onProcessingOfHealthDataClicked,
                )
                Spacer(Modifier.height(24.dp))
                // The String that reaches onContactLinkClicked is whatever LinkText passes for the
                // clicked link.
                LinkText(
                    text = stringResource(R.string.required_consents_body),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("contactUsText"),
                    onLinkClicked = onContactLinkClicked,
                )
                Spacer(Modifier.weight(1f))
                // The button's 16 dp horizontal padding adds to the column's 24 dp margins, so its
                // bounds sit 40 dp in from the side edges.
                SelectableTextButton(
                    text = stringResource(id = R.string.terms_condition_delete_account_cta),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .testTag("deleteAccountButton"),
                    onClick = onDeleteAccountClick,
                )
            }
        }
    )
}
