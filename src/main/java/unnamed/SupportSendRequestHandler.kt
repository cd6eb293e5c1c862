/*
 * Builds a FeedbackRequest from the message, the device maker and model, the stored device id and
 * the Android release with its API level, then sends it through the view model's feedbackSender.
 */
package unnamed

import android.os.Build

internal class SupportSendRequestHandler(
    private val viewModel: SupportAndFeedbackViewModel,
    private val message: String
) {
    suspend fun invoke() {
        // The message type follows the current state's isFeedback flag: true gives FEEDBACK and
        // false gives SUPPORT.
        val supportMessageType = if (viewModel.stateFlow.value.value.isFeedback) {
            SupportMessageType.FEEDBACK
        } else {
            SupportMessageType.SUPPORT
        }
        viewModel.feedbackSender.send(
            FeedbackRequest(
                message = message,
                deviceMake = "${Build.MANUFACTURER} ${Build.MODEL}",
                deviceId = viewModel.deviceData.deviceDataStorage.deviceId(),
                messageType = supportMessageType,
                osVersion = "Android ${Build.VERSION.RELEASE}, API(${Build.VERSION.SDK_INT})"
            )
        )
    }
}
