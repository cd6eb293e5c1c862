/*
 * Collects support events and, whatever event arrives, tells the fragment's view model to navigate
 * back.
 */
package unnamed

import com.garvavia.ui.settingsUi.supportAndFeedback.SendFeedbackAndSupportFragment
import kotlinx.coroutines.flow.FlowCollector

class FeedbackCollector2(private val fragment : SendFeedbackAndSupportFragment) : FlowCollector<SupportEvent> {
    override suspend fun emit(value: SupportEvent) {
        fragment.viewModel.navigateBack()
    }
}
