/*
 * Fetches and dismisses in-app messages and navigates between chat screens. Each untyped
 * constructor value is cast at its point of use to the API, navigation controller, mapper or
 * tracker that the call needs. Fetched messages are filtered before they are mapped. HTTP failures
 * during dismissal are reported as an analytics event and logged, not rethrown.
 */
package unnamed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.garvavia.chat.model.ChatUiModel
import com.garvavia.diga.R
import retrofit2.HttpException

class InAppMessagesHandler(
    val navigator: Any,
    val repository: Any,
    val dismissedTracker: Any,
    val errorLogger: TimberLogger,
) {
    /**
     * Keeps only informational messages that have a header or a body, so an informational message
     * with both null is dropped before mapping.
     */
    suspend fun fetchInAppMessages(): List<InAppMessage> {
        return (navigator as InAppMessagesApi).getInAppMessages()
            .requireBody()
            .messages
            .filter { inAppMessage ->
                inAppMessage.content.type == NoticeType.INFORMATIONAL
            }
            .filter { inAppMessageModel ->
                inAppMessageModel.content.header != null || inAppMessageModel.content.body != null
            }
            .run {
                (repository as InAppMessageMapper).map(this)
            }
    }

    fun navigateToChatsList() {
        ActionOnlyNavDirections(R.id.action_chatHostFragment_to_chatsListFragment).also { destination ->
            (navigator as NavController).o(destination)
        }
    }

    fun navigateToChat(
        chatUiModel: ChatUiModel,
        isGroupChat: Boolean,
    ) {
        ActionChatsListToChat(
            chatUiModel,
            isGroupChat
        ).also { destination ->
            (navigator as NavController).o(destination)
        }
    }

    suspend fun dismissInAppMessage(inAppMessage: InAppMessage) {
        // The tracker records a message only after the server call succeeds, so a failed dismissal
        // is never tracked.
        try {
            (navigator as InAppMessagesApi).dismissInAppMessage(inAppMessage.id).requireSuccessful()
            (dismissedTracker as InAppMessageTracker).track(inAppMessage)
        } catch (throwable: HttpException) {
            val tracker = dismissedTracker as InAppMessageTracker
            val message = throwable.message()
            // The failure event carries the message id, its type and the HTTP error message.
            val properties = mapOf(
                "id" to inAppMessage.id,
                "type" to inAppMessage.type,
                "error" to message,
            )
            tracker.analytics.logEvent("In App Message Dismiss Failure", properties)

            errorLogger.logError(throwable)
        }
    }
}
