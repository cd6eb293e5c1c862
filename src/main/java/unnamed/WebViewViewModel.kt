/*
 * View model for a web page screen that reads its URL and title from saved navigation arguments
 * and seeds an idle state with them.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

public class WebViewViewModel(
    logger: TimberLogger,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<WebViewUiState>(logger) {

    /**
     * Created with no capacity argument, so it is a rendezvous channel: send suspends until a
     * collector receives.
     */
    public val eventChannel = Channel<ActionState>()

    init {
        // A missing webViewUrl makes construction throw RuntimeException, while a missing title
        // becomes an empty string.
        val webViewUrl =
            savedStateHandle.get<String>("webViewUrl")
                ?: throw RuntimeException("Required Argument not passed to WebViewViewModel: url")
        val webViewTitle = savedStateHandle.get<String>("title").orEmpty()
        this.state = MutableStateFlow(
            StateValue(
                data = WebViewUiState(webViewUrl, webViewTitle),
                status = Idle,
            )
        )
    }
}
