/*
 * A macro feedback view model built on BaseViewModel. Its init seeds the inherited state flow with
 * a successful StatefulData wrapping a fresh MacroFeedbackUiState, so collectors start with data
 * rather than a loading state.
 */
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MacroFeedbackViewModel constructor(
    private val analytics: SessionManager,
    logger: Logger2,
    private val macroFeedbackDataProvider: FeedbackRepository,
    private val featureTogglesProvider: FeatureToggleSync,
) : BaseViewModel<MacroFeedbackUiState>(logger) {
    init {
        _flow = MutableStateFlow(StatefulData(MacroFeedbackUiState(2), StatefulData.Success))
    }

    private val macroFeedbackChannel = MutableSharedFlow<MacroFeedbackUiState>()
}
