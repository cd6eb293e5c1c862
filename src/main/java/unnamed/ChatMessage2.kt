package unnamed

import com.garvavia.chat.model.ChatMessageReactionResponse

/** A stored message that the backend knows, built by [MessageFormatter]. */
class ChatMessage2(
    messageSender: MessageContentType,
    date: Long,
    timeString: String,
    dateString: String,
    quoteId: String?,
    participantRecipientIds: String?,
    instantMessageId: Long?,
    localMessageId: String,
    bodySpanned: CharSequence?,
    updateTerminatedAt: Long,
    isReceived: Boolean,
    isFailed: Boolean,
    isSentByUser: Boolean,
    references: List<Any>,
    reactions: MutableList<ChatMessageReactionResponse>,
    kind: ChatMessageViewType,
) : MessageModel(
    messageSender, date, timeString, dateString, quoteId, participantRecipientIds, instantMessageId,
    localMessageId, bodySpanned, updateTerminatedAt, isReceived, isFailed, isSentByUser, references,
    reactions, kind,
)
