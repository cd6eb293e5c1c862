/*
 * Shows a full-width loading indicator while status is LoadingState. On its own check, it shows an
 * offline hint when the view state is not online, so both can appear at once.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garvavia.diga.R

@Composable
fun OfflineBannerContent(status: ContentKey, viewState: SettingsViewState) {
    if (status is LoadingState) {
        LoadingIndicator(modifier = Modifier.fillMaxWidth())
    }

    if (!viewState.isOnline) {
        EditHintDefault(
            text = R.string.offline_status_title
        )
    }
}
