/*
 * Stacks a labeled login button, a separator line and an offline status message. The message
 * appears only when showOfflineMessage is true. Clicks go straight to onLoginClick.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.garvavia.diga.R

@Composable
fun LoginButtonContent(showOfflineMessage: Boolean, onLoginClick: () -> Unit) {

    Column {
        // mergeDescendants makes accessibility services read the label and the button as one
        // element.
        LabeledContent(
            stringResource(R.string.login_screen_login_button),
            Modifier.semantics(mergeDescendants = true) {},
            content = { LoginButton(onClick = onLoginClick) }
        )
        SeparatorLine()
        if (showOfflineMessage)
            StatusMessage(R.string.offline_status_login_message)
    }
}
