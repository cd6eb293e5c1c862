/*
 * Routes each feedback navigation event from the rate-app view model: the Play Store review event
 * sends a RequestRateAppDialog holding that view model through the navigator's event channel, and
 * the write-feedback event just calls onDone.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class AppRatingEventHandler(private val navigator: FeedbackNavigator,
                            private val viewModel: RateAppViewModel,
                            private val onDone: () -> Unit) : FlowCollector<FeedbackNavigationEvent> {
    override suspend fun emit(value: FeedbackNavigationEvent) {
        when (value) {
            FeedbackNavigationEvent.NavigateToPlayStoreReviewFlow ->
                navigator.events().send(RequestRateAppDialog(viewModel))
            FeedbackNavigationEvent.NavigateToWriteFeedbackSettings ->
                onDone()
        }
    }
}
