package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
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

/** [text] with its [start]..[end] part as a link: a tap on the link runs [onClick]. */
@Composable
fun LinkedText(modifier: Modifier, text: String, start: Int, end: Int, onClick: () -> Unit) {
    val annotated = buildAnnotatedString {
        append(text)
        addStyle(SpanStyle(color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold), start, end)
    }
    Text(
        text = annotated,
        modifier = modifier.testTag("clickable_text").clickable(onClick = onClick),
        style = LocalTypography.current.bodyMedium,
    )
}

/** The screens' top bar: a title and the navigation (back) icon. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Scaffold(title: String, navigationIcon: @Composable () -> Unit) {
    TopAppBar(title = { Text(title) }, navigationIcon = navigationIcon)
}

@Composable
fun Divider() = HorizontalDivider()

@Composable
fun ProgressIndicator(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** A bottom button keeps clear of the navigation bar. */
fun Modifier.bottomButtonInsets(): Modifier = navigationBarsPadding()

/** The theme's colours under the names the screens read them by. */
object ColorValues {
    val background: Color @Composable get() = MaterialTheme.colorScheme.background
    val error: Color @Composable get() = MaterialTheme.colorScheme.error
}

/** The top bar's back button in compiled form: `ProgressButton(onClick, modifier, enabled, icon, composer, changed, defaults)`. */
object ProgressButtons {
    fun ProgressButton(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, icon: @Composable () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        (iconButton as ComposableLambda).invoke(IconButtonArguments(onClick, modifier ?: Modifier, enabled, icon), composer, 0)
}

class IconButtonArguments(val onClick: () -> Any?, val modifier: Modifier, val enabled: Boolean, val icon: @Composable () -> Unit)

private val iconButton: @Composable (IconButtonArguments) -> Unit = {
    IconButton(onClick = { it.onClick() }, modifier = it.modifier.testTag("back_button"), enabled = it.enabled) { it.icon() }
}
