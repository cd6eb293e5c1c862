/*
 * Shows a snackbar message as centred text with the standard message spec applied to its modifier.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
fun SnackbarMessageComposable(message: String) {
    Text(
        text = message,
        modifier = Modifier.withSpec(MessageSpecs.standard),
        textAlign = TextAlign.Center,
    )
}
