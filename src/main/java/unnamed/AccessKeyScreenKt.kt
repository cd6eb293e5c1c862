/*
 * Renders the access-key entry screen. AccessKeyScreen builds a Scaffold with a back button that
 * calls onBackPressed, a bottom bar holding AccessKeyActionButton, and a scrollable body from
 * AccessKeyInputContent. The body takes its title, banner URL and optional error string resource
 * from the current AccessCodeViewState. Text edits and link taps go straight to the caller's
 * lambdas, and no state is kept here.
 */
@file:JvmName("AccessKeyScreenKt")

package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

/**
 * Layout component to handle elements like title, subtitle information and [AccessKeyInput].
 *
 * @see AccessKeyInput
 */
@Composable
fun AccessKeyInputContent(
    modifier: Modifier,
    title: String,
    bannerUrl: String,
    @StringRes hintRes: Int?,
    onTextChange: (String) -> Unit,
    onPromptLinkClick: () -> Unit,
) {
    // fillMaxSize is chained after the caller's modifier, so the Scaffold padding that
    // AccessKeyScreen passes in still applies. verticalScroll keeps the input reachable when the
    // content is taller than the screen.
    Column(modifier = modifier.fillMaxSize()
        .verticalScroll(rememberScrollState())) {
        // Crop fills the 140dp band and cuts off whatever part of the image does not fit its
        // aspect ratio.
        NetworkImage(
            url = bannerUrl,
            modifier = Modifier.height(140.dp).fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(24.dp))
        // These test tags are exposed as resource ids because AccessKeyScreen sets
        // testTagsAsResourceId on the enclosing Scaffold.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp).testTag("access_key_title"),
            style = LocalAppTypography.current.headline
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.dtx_access_key_input_represcribe_prompt_body),
            modifier = Modifier.padding(horizontal = 16.dp).testTag("access_key_description"),
            style = LocalAppTypography.current.body
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Only this text is clickable, and a tap calls onPromptLinkClick.
        Text(
            text = stringResource(id = R.string.dtx_access_key_input_represcribe_prompt_link),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("access_key_link")
                .clickable { onPromptLinkClick() },
            style = LocalAppTypography.current.link()
        )
        Spacer(modifier = Modifier.height(24.dp))
        // A null hintRes becomes an empty error message, which is what AccessKeyInput gets when
        // there is no input error.
        AccessKeyInput(
            modifier = Modifier.padding(horizontal = 16.dp),
            errorMessage = hintRes?.let { stringResource(id = it) } ?: "",
            onTextChange = onTextChange
        )
    }
}

/**
 * Screen for the user to enter an access key for a prescription.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AccessKeyScreen(
    viewState: StateValue<AccessCodeViewState>,
    onAccessCodeTextChange: (String) -> Unit,
    onActionButtonClicked: () -> Unit,
    onAccessKeyPromptLinkClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    Scaffold(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            AppTopBar(
                title = stringResource(id = R.string.diga_represcription_code_input_nav_title),
                navigationIcon = { BackButton(onClick = onBackPressed) }
            )
        },
        bottomBar = {
            BottomActionBar {
                // The button receives the whole StateValue, while the body below receives only its
                // value.
                AccessKeyActionButton(onClick = onActionButtonClicked, viewState = viewState)
            }
        },
        backgroundColor = LocalAppColors.current.screenBackground,
    ) { innerPadding ->
        val internalViewState = viewState.value
        // Title, banner URL and inputError are all read from the same viewState.value snapshot
        // during each composition of the body.
        AccessKeyInputContent(
            modifier = Modifier.padding(innerPadding),
            title = internalViewState.title,
            bannerUrl = internalViewState.bannerUrl,
            hintRes = internalViewState.inputError,
            onTextChange = onAccessCodeTextChange,
            onPromptLinkClick = onAccessKeyPromptLinkClick
        )
    }
}
