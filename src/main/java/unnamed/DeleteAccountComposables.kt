/*
 * Compose UI for deleting an account: an explanation screen, the action area, an error view and a
 * success view. DeleteAccountScreen collects the view model's state, casts its status to Marker
 * and passes it to DeleteAccountActions. That status decides whether a loading indicator, the
 * buttons or nothing appears under the text. The delete button calls viewModel.deleteAccount. The
 * error and success composables take their own callback or flag and are not called from
 * DeleteAccountScreen.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garvavia.deleteAccount.DeleteAccountViewModel
import com.garvavia.diga.R

/**
 * Shows the action area for the current status. The export link is shown only when
 * showExportButton is true, and each tap goes straight to the callback the caller supplied.
 */
@Composable
fun DeleteAccountActions(
    modifier: Modifier,
    state: Marker,
    showExportButton: Boolean,
    onExportClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    // The 24dp padding is added after the caller's modifier, so the caller cannot remove it.
    Column(
        modifier = modifier.padding(all = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Any LoadingState instance matches through the type check, while EmptyValues and Idle
        // match by equality. Every other status leaves the padded column empty, so no button can
        // be tapped while in that status.
        when (state) {
            is Marker.LoadingState -> LoadingIndicator(
                modifier = Modifier.fillMaxWidth()
            )

            Marker.EmptyValues, Idle -> {
                // DeleteAccountScreen passes false, so the export link never appears on that
                // screen.
                if (showExportButton) {
                    TextLinkButton(
                        text = stringResource(R.string.delete_account_screen_export_data_cta),
                        modifier = Modifier
                            .testTag("data_export_button")
                            .padding(bottom = 16.dp),
                        onClick = onExportClick
                    )
                }
                SelectableTextButton(
                    text = stringResource(R.string.delete_account_screen_button),
                    modifier = Modifier.testTag("delete_button"),
                    onClick = onDeleteClick
                )
            }

            else -> {}
        }
    }
}

/**
 * Full-screen failure view: an icon, a title, a body paragraph and one button that runs the
 * caller's onClick.
 */
@Composable
fun DeleteAccountErrorContent(onClick: () -> Unit) {
    // Scrolls vertically, so the button stays reachable when the text is too tall for the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_brand_identity_error_message),
            contentDescription = null,
            modifier = Modifier.testTag("error_icon")
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.delete_account_failure_paragraph_1),
            modifier = Modifier.testTag("error_paragraph1"),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.delete_account_failure_paragraph_2),
            modifier = Modifier.testTag("error_paragraph2"),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body
        )
        Spacer(modifier = Modifier.height(32.dp))
        IconTextButton(text = stringResource(R.string.delete_account_failure_button), onClick = onClick)
    }
}

/**
 * Renders a title, then the list as one Text built by buildBulletList with the showBullets flag.
 * The trailing 24dp spacer separates it from whatever follows.
 */
@Composable
fun BulletSection(title: String, list: ArrayList<String>, showBullets: Boolean = false) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        Text(
            text = title,
            modifier = Modifier.testTag("title_text_view"),
            style = LocalAppTypography.current.title
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = buildBulletList(list, showBullets),
            modifier = Modifier.testTag("bulletText"),
            style = LocalAppTypography.current.body
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * showExtraBullet changes two sections in opposite ways. With true, section 1 has four items and
 * section 2 has two. With false, each section has three items.
 */
@Composable
fun DeleteAccountContent(showExtraBullet: Boolean) {
    // Only this column scrolls, so long explanation text does not push the screen's layout out of
    // bounds.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section 1 subheader
        BulletSection(
            title = stringResource(R.string.delete_account_screen_header_1),
            list = arrayListOf(
                stringResource(R.string.delete_account_screen_paragraph_1_bulletpoint_1),
                stringResource(R.string.delete_account_screen_paragraph_1_bulletpoint_2),
                stringResource(R.string.delete_account_screen_paragraph_1_bulletpoint_3)
            ).apply { if (showExtraBullet) add(stringResource(R.string.delete_account_screen_paragraph_1_bulletpoint_4)) }
        )
        // Section 2 subheader
        BulletSection(
            title = stringResource(R.string.delete_account_screen_header_2),
            list = arrayListOf<String>().apply {
                add(stringResource(R.string.delete_account_screen_paragraph_2_bulletpoint_1))
                // Section 2 leaves out its middle item exactly when section 1 gains its extra
                // item.
                if (!showExtraBullet) add(stringResource(R.string.delete_account_screen_paragraph_2_bulletpoint_2))
                add(stringResource(R.string.delete_account_screen_paragraph_2_bulletpoint_3))
            },
            showBullets = true
        )
        // Section 3 subheader
        Text(
            text = stringResource(R.string.delete_account_screen_header_3),
            modifier = Modifier.testTag("title3_text_view"),
            style = LocalAppTypography.current.title
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.delete_account_screen_paragraph_3),
            modifier = Modifier.testTag("paragraph3"),
            style = LocalAppTypography.current.body
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * By default viewModel() supplies the view model scoped to the current owner, so recompositions
 * reuse the same instance and state.
 */
@Composable
fun DeleteAccountScreen(viewModel: DeleteAccountViewModel = viewModel()) {
    ThemedDialogContent(false) {
        // collectAsState recomposes this block on each new state. The cast throws
        // ClassCastException if status is not a Marker.
        val status = viewModel.state.collectAsState().value.status as Marker
        Column {
            // Passing false gives three items in each of the first two sections.
            DeleteAccountContent(
              false
            )
            // The deletion is asked for here; the data export is the data screen's (settings).
            DeleteAccountActions(Modifier, status, showExportButton = false, onExportClick = {}, onDeleteClick = viewModel::deleteAccount)
        }
    }
}

/**
 * When showAll is false, the header, paragraph 1, paragraphs 2 and 3 and then the illustration are
 * shown. When it is true, paragraphs 2 and 3 and their spacer are skipped.
 */
@Composable
fun DeleteAccountSuccessContent(showAll: Boolean) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.delete_account_success_header),
            modifier = Modifier.testTag("success_title1_text_view"),
            style = LocalAppTypography.current.title
        )
        Text(
            text = stringResource(R.string.delete_account_success_paragraph_1),
            modifier = Modifier.testTag("success_paragraph1"),
            style = LocalAppTypography.current.body
        )
        Spacer(modifier = Modifier.height(24.dp))
        if (!showAll) {
            Text(
                text = stringResource(R.string.delete_account_success_paragraph_2),
                modifier = Modifier.testTag("success_paragraph2"),
                style = LocalAppTypography.current.body
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Paragraph 3 uses the emphasized body style, unlike the other paragraphs.
            Text(
                text = stringResource(R.string.delete_account_success_paragraph_3),
                modifier = Modifier.testTag("success_paragraph3"),
                style = LocalAppTypography.current.emphasizedBody()
            )
        }
        // The Box fills the height left below the text and centres the illustration in it. With
        // showAll true, there is more height left, so the image sits lower than with false.
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(R.drawable.check_your_inbox_illustration),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag("success_icon")
            )
        }
    }
}
