package unnamed

import com.garvavia.ui.settingsUi.supportAndFeedback.request.model.PostFeedbackRequest

/**
 * Sends a feedback or support message: the request built from the form, then the answer checked.
 * (Moved out of FileHelper, which held it beside the file members.)
 */
class FeedbackSender(
    private val service: FeedbackService,
    private val requestBuilder: FeedbackRequestBuilder,
) {
    suspend fun sendFeedback(form: FeedbackForm?) {
        val request: PostFeedbackRequest = requestBuilder.buildRequest(form)
        ResponseChecks.verify(service.postFeedback(request))
    }
}
