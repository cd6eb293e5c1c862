package unnamed

import com.garvavia.chat.model.ChatMessageReactionResponse

/**
 * A chat message as the chat shows it. id is the backend's id, null until the message was sent;
 * uuid is the app's own id of the message.
 */
open class MessageModel(
    val sender: MessageContentType,
    val timestamp: Long,
    val time: String?,
    val date: String?,
    val text: String?,
    val imageId: String?,
    val id: Long?,
    val uuid: String,
    val spannedText: CharSequence?,
    val userId: Long,
    val hasReferences: Boolean,
    val deleted: Boolean,
    val isMine: Boolean,
    val references: List<Any>,
    val reactions: MutableList<ChatMessageReactionResponse>,
    val viewType: ChatMessageViewType,
)
