package unnamed

import android.net.Uri
import com.garvavia.chat.model.ChatMessageReactionResponse
import com.garvavia.chat.model.QuotedMessageReference
import com.garvavia.database.entity.MessageDbEntity
import java.text.DateFormat
import java.util.Date

/**
 * Builds the chat message of a stored message that the backend does not know yet (no server id):
 * to show it as not sent, and to send it again. Its image is the uri kept in IMAGE_ID, its
 * references the quoted messages kept as JSON.
 */
class MessageRequestSender(
    private val moshiHolder: MoshiHolder,
    private val localeProvider: LocaleContext,
) {
    data class Args(val message: MessageDbEntity, val reactions: List<ChatMessageReactionResponse>)

    fun sendBatch(args: Args): ChatMessage = buildMessage(args)

    fun buildMessage(args: Args): ChatMessage {
        val message = args.message
        val locale = localeProvider.getLocale()
        val date = Date(message.timestamp)
        val adapter = moshiHolder.moshi.adapter(QuotedMessageReference::class.java)
        val references: List<Any> = message.references
            .filter { it.messageReferenceType == MessageReferenceType.QUOTED_MESSAGE_REFERENCE }
            .mapNotNull { adapter.fromJson(it.body) }
        val imageUri = message.imageId?.let { Uri.parse(it) }
        val viewType = when {
            references.isNotEmpty() -> ChatMessageViewType.UNSENT_MESSAGE_WITH_REFERENCE
            imageUri != null -> ChatMessageViewType.UNSENT_MESSAGE_WITH_IMAGE
            else -> ChatMessageViewType.UNSENT_MESSAGE_WITHOUT_IMAGE
        }
        return ChatMessage(
            requireNotNull(message.chatId),
            requireNotNull(message.uuid),
            message.text ?: "",
            MessageContentType.valueOf(message.type ?: MessageContentType.TEXT_ONLY.name),
            message.timestamp,
            DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date),
            DateFormat.getDateInstance(DateFormat.SHORT, locale).format(date),
            message.fromUserId,
            imageUri,
            null,
            ArrayList(args.reactions),
            references,
            viewType,
        )
    }
}
