package unnamed

import com.garvavia.ui.settingsUi.supportAndFeedback.SendFeedbackAndSupportFragment

class FeedbackCollector2(private val fragment : SendFeedbackAndSupportFragment) : ValueCollector<SupportEvent> {
    /**
     * Every support event navigates back, whatever its value.
     */
    override suspend fun emit(value: SupportEvent) {
        fragment.viewModel.navigateBack()
    }
}
