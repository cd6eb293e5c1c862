/*
 * Shows the default offline subtitle and the given offline message in a scaffold content scope,
 * each only when its flag is true.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.garvavia.diga.R

@Composable
fun ScaffoldContentScope.OfflineStatusContent(
    offlineMessage: String,
    showDefaultSubtitle: Boolean,
    showOfflineMessage: Boolean,
) {
    if (showDefaultSubtitle) {
        EditHintDefault(R.string.offline_status_subtitle)
    }

    if (showOfflineMessage) {
        ExternalSourceEditHint(offlineMessage)
    }
}
