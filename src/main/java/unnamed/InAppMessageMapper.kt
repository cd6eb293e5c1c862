/*
 * Converts response messages into InAppMessage values, dropping any whose content type is null
 * after reporting it to the error handler. The primary action becomes a LinkText: no action gives
 * Close with empty text, and LINK or DEEP_LINK with a null or blank link fall back to Close with
 * the action text, also reported.
 */
package unnamed

import com.garvavia.inAppMessages.model.response.Content
import com.garvavia.inAppMessages.model.response.Message

internal class InAppMessageMapper(
    private val errorHandler: ErrorHandler
) {

    /**
     * Keeps input order; an empty list yields an empty list, and skipped messages just shorten the
     * result.
     */
    suspend fun map(messages: List<Message>): List<InAppMessage> =
        messages.mapNotNull { message ->
            val messageContent: Content = message.content
            val messageType = messageContent.type
            if (messageType != null) {
                InAppMessage(
                    id = message.id,
                    messageType = messageType.name,
                    headline = messageContent.header?.text,
                    message = messageContent.body?.text,
                    imageUrl = messageContent.image?.url,
                    linkText = messageContent.primaryAction?.run {
                        // mapLinkText never returns null, so the Close fallback below is reached
                        // only when primaryAction is null.
                        mapLinkText(type, link, text)
                    } ?: LinkText.Close("")
                )
            } else {
                errorHandler.logError(IllegalArgumentException("Detected `null` MessageType in InAppMessage with id: ${message.id}, skipping message"))
                null
            }
        }

    private fun mapLinkText(
        actionType: NavigationAction?,
        actionLink: String?,
        actionText: String
    ): LinkText = when (actionType) {
        NavigationAction.LINK -> {
            if (!actionLink.isNullOrBlank()) {
                LinkText.Link(actionLink, actionText)
            } else {
                errorHandler.logError(IllegalArgumentException("Missing required `link` in ActionType.LINK, defaulting to ActionType.Close"))
                LinkText.Close(actionText)
            }
        }

        NavigationAction.CLOSE -> LinkText.Close(actionText)
        NavigationAction.DEEP_LINK -> {
            if (!actionLink.isNullOrBlank()) {
                LinkText.Deeplink(actionLink, actionText)
            } else {
                errorHandler.logError(IllegalArgumentException("Missing required `link` in ActionType.DEEP_LINK, defaulting to ActionType.Close"))
                LinkText.Close(actionText)
            }
        }

        // A null action type closes without logging, unlike a missing link.
        null -> LinkText.Close(actionText)
    }

}
