package unnamed

import android.net.Uri
import com.garvavia.chat.model.ChatMessageReactionResponse

/**
 * chatId and imageUri live only here. The flag after createdAt is true only when
 * references is non-empty, and the slots after it are fixed for every message.
 */
class ChatMessage(
  val chatId: Long,
  uuid: String,
  text: String,
  type: MessageContentType,
  authorImage: Long,
  authorId: String?,
  authorName: String?,
  createdAt: Long,
  val imageUri: Uri?,
  caption: String?,
  attachments: ArrayList<ChatMessageReactionResponse>,
  references: List<Any>,
  chatMessageViewType: ChatMessageViewType,
) : MessageModel(
  type,
  authorImage,
  authorId,
  authorName,
  text,
  caption,
  null,
  uuid,
  null,
  createdAt,
  references.isNotEmpty(),
  false,
  true,
  references,
  attachments,
  chatMessageViewType,
)
