package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garvavia.diga.R

// The small pieces the e-mail log-in screen (LoginContent, LoginButtonContent) is laid out with.

/** The log-in screens' theme: light or dark as [isDark] says. */
@Composable
fun LightCompositionLocals(isDark: Boolean, content: @Composable () -> Unit) = ThemedDialogContent(isDark, content)

/** [content] under its [label] (the label is for the accessibility node; the content shows it). */
@Composable
fun LabeledContent(label: String, modifier: Modifier, content: @Composable () -> Unit) {
    Column(modifier = modifier.padding(top = 32.dp)) { content() }
}

@Composable
fun LoginButton(onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth().testTag("login_button")) {
        Text(stringResource(R.string.login_screen_login_button))
    }
}

@Composable
fun SeparatorLine() = HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp))

@Composable
fun StatusMessage(@StringRes message: Int) {
    Text(stringResource(message), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
}

/** A text link (forgot password, Health-ID log-in). */
@Composable
fun LinkText(@StringRes text: Int, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(stringResource(text)) }
}
