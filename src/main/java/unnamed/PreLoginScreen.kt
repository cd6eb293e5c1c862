/*
 * Lays out the screen shown before login: a centered column with a headline, an illustration and
 * intro text, then three actions for signup info, email login and phone login. It holds no state.
 * Each button calls the matching lambda passed in by the caller, and back presses reach
 * onBackPress through the scaffold. Test tags on the buttons give UI tests a way to find them.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

@Composable
fun PreLoginContent(
    onLoginViaEmailClick: () -> Unit,
    onLoginViaPhoneNumberClick: () -> Unit,
    onSignupInfoClick: () -> Unit,
    onBackPress : ()  -> Unit
) {
    // The scaffold's paddingValues are applied first, then fillMaxSize, then the 24dp horizontal
    // margin inside that area.
    ScreenScaffold(
        showTopBar = false,
        backgroundColor = LocalAppColors.current.screenBackground(),
        onBackPress = onBackPress
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.prelogin_head_1),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.headline,
            )
            // Decorative: a null contentDescription leaves it out of accessibility, and Fit scales
            // it to the full width without cropping.
            Image(
                painter = painterResource(id = R.drawable.pre_login_img),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
            Text(
                text = stringResource(id = R.string.prelogin_text_1),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.body,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // testTag gives each button an identifier for finding it in UI tests, so keep the tags
            // stable.
            IconTextButton(
                modifier = Modifier.testTag("pre_login_new_user"),
                text = stringResource(R.string.oviva_signup_nologin_button_text),
                onClick = onSignupInfoClick
            )
            Spacer(modifier = Modifier.height(24.dp))
            SelectableTextButton(
                text = stringResource(id = R.string.email_log_in),
                modifier = Modifier.testTag("login_via_email_button"),
                onClick = onLoginViaEmailClick
            )
            Spacer(modifier = Modifier.height(12.dp))
            TextLinkButton(
                text = stringResource(id = R.string.mobile_number_log_in),
                modifier = Modifier.testTag("login_via_mobile_phone_button"),
                onClick = onLoginViaPhoneNumberClick
            )
            // Because Arrangement.Center centers the whole group, this 50dp bottom spacer shifts
            // the visible content upward.
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}
