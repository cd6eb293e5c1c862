package unnamed

import com.garvavia.chat.model.ChatMessageResponse

/** A page of messages read from the backend, and those of them the device did not hold before. */
data class MessageSyncResult(
    val messages: List<ChatMessageResponse>,
    val newMessages: List<ChatMessageResponse>,
)
