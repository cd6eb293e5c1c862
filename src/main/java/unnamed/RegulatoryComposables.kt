/*
 * Builds the regulatory information screen in Jetpack Compose. RegulatoryScreen wraps a Scaffold
 * in the app theme and takes its top bar and body from the view model. RegulatoryContent is the
 * stateless scrollable column that stacks the private section composables in a fixed order, with
 * SectionDivider between them. Data flows one way: the caller supplies the version text, the UDI
 * and two visibility flags, and each tap is reported back through a lambda instead of being
 * handled here. Every element carries a test tag so UI tests can find it, and renaming a tag
 * breaks those lookups.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R
import com.garvavia.ui.settingsUi.regulatory.RegulatoryViewModel

/**
 * Lists the manufacturer details, regulatory symbols and notified body number as one vertical
 * section with 24dp above and below. Only the website line reacts to taps, and it forwards them to
 * onWebsiteClicked.
 */
@Composable
private fun ManufacturerInfo(
    onWebsiteClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 24.dp, bottom = 24.dp)
    ) {
        Text(
            text = stringResource(R.string.regulatory_company),
            modifier = Modifier.testTag("ag_text"),
            style = LocalTypography.current.labelSmall()
        )

        // The null content description makes accessibility services skip the image, so the
        // adjacent text carries the meaning.
        Image(
            painter = painterResource(id = R.drawable.ic_manufacturer_logo),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 4.dp)
                .testTag("manufacturer_image")
        )

        Text(
            text = stringResource(R.string.regulatory_address),
            modifier = Modifier
                .padding(top = 12.dp)
                .testTag("swiss_address_text"),
            style = LocalTypography.current.body
        )

        Image(
            painter = painterResource(id = R.drawable.ic_ec_rep_symbol),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 24.dp)
                .testTag("ec_rep_image")
        )

        Text(
            text = stringResource(R.string.diga_regulatory_german_address),
            modifier = Modifier
                .padding(top = 8.dp)
                .testTag("german_address_text"),
            style = LocalTypography.current.body
        )

        // Padding comes before clickable, so the 12dp gap above the text stays outside the tap
        // area and only the text itself triggers onWebsiteClicked.
        Text(
            text = stringResource(R.string.regulatory_website),
            modifier = Modifier
                .padding(top = 24.dp)
                .testTag("web_text")
                .clickable {
                    onWebsiteClicked()
                },
            style = LocalTypography.current.bodySmall()
        )

        Text(
            text = stringResource(R.string.app_name_extended),
            modifier = Modifier
                .padding(top = 12.dp)
                .testTag("app_name_extended_text_view"),
            style = LocalTypography.current.labelSmall()
        )

        // Bottom alignment lines up the two marks along their lower edges. The CE image's 12dp top
        // padding then only adds height above it and does not push the second icon down.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_ce_logo),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .testTag("ce_image")
            )
            Image(
                painter = painterResource(id = R.drawable.md_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .testTag("md_image")
            )
        }

        Text(
            text = stringResource(R.string.regulatory_notified_body_number),
            modifier = Modifier
                .padding(top = 12.dp)
                .testTag("regulatory_notified_body_number")
            , style = LocalTypography.current.labelSmall()
        )
    }
}

/**
 * Shows a disclosure title, a statement and two separately tappable policy links, each wired to
 * its own callback. Because this section has no state, showing or hiding it is left to
 * RegulatoryContent.
 */
@Composable
private fun GoogleDisclosure(
    onUserDataPolicyClicked: () -> Unit,
    onLimitedUsePolicyClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 24.dp, bottom = 24.dp)
    ) {
        Text(
            text = stringResource(R.string.google_limited_use_policy_disclosure_title),
            modifier = Modifier.testTag("disclosureTitle"),
            style = LocalTypography.current.labelSmall()
        )

        Text(
            text = stringResource(R.string.google_limited_use_policy_statement),
            modifier = Modifier.testTag("disclosureText"),
            style = LocalTypography.current.body
        )

        // The tag is applied before the padding, so the tagged node's bounds include the 12dp gap.
        // Clickable comes after the padding, so the gap does not respond to taps.
        Text(
            text = stringResource(R.string.google_user_data_policy),
            modifier = Modifier
                .testTag("apiServicesDataPolicy")
                .padding(top = 12.dp)
                .clickable {
                    onUserDataPolicyClicked()
                },
            style = LocalTypography.current.bodySmall()
        )

        Text(
            text = stringResource(R.string.google_limited_use_policy),
            modifier = Modifier
                .padding(top = 4.dp)
                .testTag("limitedUsePolicy")
                .clickable {
                    onLimitedUsePolicyClicked()
                },
            style = LocalTypography.current.bodySmall()
        )
    }
}

/**
 * Plain two-line section with a title and body text and no interaction, shown only when
 * RegulatoryContent's showIntendedUse is true.
 */
@Composable
private fun IntendedUse() {
    Column(
        modifier = Modifier
            .padding(top = 24.dp, bottom = 24.dp)
    ) {
        Text(
            text = stringResource(R.string.diga_intended_use_title),
            modifier = Modifier.testTag("intended_use_text"),
            style = LocalTypography.current.labelSmall()
        )

        Text(
            text = stringResource(R.string.diga_intended_use_body),
            modifier = Modifier
                .padding(top = 4.dp)
                .testTag("intended_use_description_text"),
            style = LocalTypography.current.body
        )
    }
}

/**
 * The whole row, padding included, is one tap target because clickable is applied after padding
 * and fillMaxWidth. A tap anywhere calls onLicensesClicked once.
 */
@Composable
private fun Licenses(
    onLicensesClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = 24.dp, bottom = 24.dp)
            .fillMaxWidth()
            .clickable {
                onLicensesClicked()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column all remaining width, which pushes the arrow to the row's
        // end edge whatever the text length.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.regulatory_licenses_header),
                modifier = Modifier.testTag("licence_title_text"),
                style = LocalTypography.current.labelSmall()
            )

            Text(
                text = stringResource(R.string.regulatory_licenses_subheader),
                modifier = Modifier.testTag("licence_description_text"),
                style = LocalTypography.current.body
            )
        }
        Image(
            painter = painterResource(id = R.drawable.arrow_right),
            contentDescription = null,
            modifier = Modifier.testTag("licence_arrow_image")
        )
    }
}

/**
 * Stacks the sections in a fixed order: licenses, software version, the optional intended use and
 * disclosure sections, then manufacturer info. The caller's modifier is applied first, so the
 * caller's size and padding constraints wrap the scroll container.
 */
@Composable
fun RegulatoryContent(
    modifier: Modifier,
    udi: String?,
    versionName: String,
    showIntendedUse: Boolean,
    showGoogleDisclosure: Boolean,
    onLicensesClicked: () -> Unit,
    onGoogleApiPolicyCLicked: () -> Unit,
    onLimitedUsePolicyCLicked: () -> Unit,
    onManufacturerLinkClicked: () -> Unit,
) {
    // rememberScrollState keeps the scroll offset across recompositions. Because the horizontal
    // padding is chained after verticalScroll, the scroll area spans the full width while the
    // content is inset by 16dp.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .then(Modifier.padding(horizontal = 16.dp))
    ) {
        Licenses(onLicensesClicked)

        SectionDivider()

        SoftwareVersion(versionName = versionName, udi = udi)

        SectionDivider()

        // The divider sits inside the same branch as its section. With both flags false, version
        // is followed by a single divider and then manufacturer info, with no doubled dividers.
        if (showIntendedUse) {
            IntendedUse()
            SectionDivider()
        }

        if (showGoogleDisclosure) {
            GoogleDisclosure(onGoogleApiPolicyCLicked, onLimitedUsePolicyCLicked)
            SectionDivider()
        }

        // As the last section it gets no trailing divider.
        ManufacturerInfo(onManufacturerLinkClicked)
    }
}

/**
 * The opt-in is needed for testTagsAsResourceId, which is an experimental Compose API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RegulatoryScreen(viewModel: RegulatoryViewModel) {
    AppTheme(false) {
        // The Scaffold passes its inner padding into the content lambda, and that padding is
        // handed to RegulatoryBody along with the view model.
        Scaffold(
            // Exposes the test tags as resource ids for UI automation.
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            topBar = { RegulatoryTopBar(viewModel) },
            backgroundColor = LocalColors.current.background
        ) { paddingValues ->
            RegulatoryBody(viewModel, paddingValues)
        }
    }
}

/**
 * Shows a title, the formatted version line and the UDI line in a 24dp-padded column.
 */
@Composable
private fun SoftwareVersion(
    versionName: String,
    udi: String?
) {
    Column(
        modifier = Modifier
            .padding(top = 24.dp, bottom = 24.dp)
    ) {
        Text(
            text = stringResource(R.string.regulatory_software_version_title),
            modifier = Modifier.testTag("software_version_text"),
            style = LocalTypography.current.labelSmall()
        )
        // versionName is the format argument of the regulatory_version resource, so changing the
        // placeholder in that string changes the output.
        Text(
            text = stringResource(R.string.regulatory_version, versionName),
            modifier = Modifier.testTag("version_text"),
            style = LocalTypography.current.body
        )
        Text(
            text = stringResource(R.string.udi, udi.toString()),
            modifier = Modifier.testTag("udi_text"),
            style = LocalTypography.current.body
        )
    }
}
