package unnamed

import com.garvavia.ui.settingsUi.regulatory.RegulatoryEvent
import com.garvavia.ui.settingsUi.regulatory.RegulatoryViewModel

/** Posts a navigate-to-browser event with the given URL to the view model. */
internal class RegulatoryUpdateHandler(
    viewModel: RegulatoryViewModel,
) : (String) -> Unit {

    private val viewModel: RegulatoryViewModel = viewModel

    override fun invoke(url: String) {
        // Each call posts a new event, and the URL is passed through unchanged.
        viewModel.events.trySend(
            RegulatoryEvent.NavigateToBrowser(url),
        )
    }
}
