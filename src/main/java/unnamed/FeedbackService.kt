package unnamed

import android.os.Build
import com.garvavia.ui.settingsUi.supportAndFeedback.request.model.PostFeedbackRequest
import retrofit2.Response
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.POST

/** Sends what the user writes on the feedback and support screen. */
interface FeedbackService {
    @POST("/rest/mobile-api/v5/feedback.json")
    suspend fun postFeedback(@Body request: PostFeedbackRequest): Response<Unit>
}

/** What the message is: feedback on the app, or a request for support. */
enum class FeedbackType { FEEDBACK, SUPPORT }

/** The message as the user sent it, and its kind. */
data class FeedbackForm(val feedback: String, val type: FeedbackType)

/** Adds to a message what the backend is told about the app and the device it came from. */
class FeedbackRequestBuilder(private val appVersion: String, private val deviceId: () -> String) {
    fun buildRequest(form: FeedbackForm?): PostFeedbackRequest {
        requireNotNull(form) { "no feedback to send" }
        return PostFeedbackRequest(
            feedback = form.feedback,
            appVersion = appVersion,
            deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}",
            deviceId = deviceId(),
            type = form.type,
            deviceOS = "Android ${Build.VERSION.RELEASE}",
        )
    }
}

/** A call that did not succeed is an error for its caller. */
object ResponseChecks {
    fun verify(response: Response<*>) {
        if (!response.isSuccessful) throw HttpException(response)
    }
}
