/*
 * Sends the message through SupportSendRequestHandler inside the view model's safeCall. On success
 * it logs an analytics event, shows a success toast and clears the input. On failure it shows an
 * error toast.
 */
package unnamed

internal class SupportAndFeedbackSendHandler(
    private val viewModel: SupportAndFeedbackViewModel,
    private val message: String
) {
    suspend fun invoke() {
        viewModel.safeCall {
            SupportSendRequestHandler(viewModel, message).invoke()
        }.onSuccess {
            // When isFeedback is true, the property map uses the key supportMessage, and otherwise
            // feedbackMessage. The event name is the same in both cases.
            if (viewModel.stateFlow.value.value.isFeedback) {
                viewModel.analytics.tracker.trackEvent(
                    "In-app feedback/support message sent",
                    mapOf("supportMessage" to "supportMessage")
                )
            } else {
                viewModel.analytics.tracker.trackEvent(
                    "In-app feedback/support message sent",
                    mapOf("feedbackMessage" to "feedbackMessage")
                )
            }
            viewModel.events.offerValue(SupportAndFeedbackEvent.ShowSuccessToast)
            viewModel.clearInput.offerValue(ClearInput)
        }.onFailure {
            viewModel.events.offerValue(SupportAndFeedbackEvent.ShowErrorToast)
        }
    }
}
