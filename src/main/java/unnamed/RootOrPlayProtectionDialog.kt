/*
 * Shows an alert whose onDismissRequest does nothing, so tapping outside it or pressing back
 * leaves it open. Its only button finishes the activity and the activities below it that share its
 * affinity.
 */
package unnamed

import android.app.Activity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.garvavia.diga.R

/** The splash screen's rejection of a rooted device: the app can't be used, OK closes it. */
@Composable
fun RootOrPlayProtectionDialog() {
    // The as? cast gives null when the composition's context is not an Activity, and the button
    // then does nothing.
    val activity = LocalContext.current as? Activity
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = { activity?.finishAffinity() }) {
                Text(stringResource(R.string.splash_device_rejected_button))
            }
        },
        title = { Text(stringResource(R.string.splash_device_rejected_title)) },
        text = { Text(stringResource(R.string.splash_device_rejected_message)) },
    )
}
