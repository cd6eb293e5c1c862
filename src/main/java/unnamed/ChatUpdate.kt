/*
 * Pairs the full message list with the messages that are new in this update.
 */
package unnamed

import com.garvavia.chat.model.ChatMessageResponse

data class ChatUpdate(
    val allMessages: List<ChatMessageResponse>,
    val newMessages: List<ChatMessageResponse>
)
