package unnamed

import android.net.Uri

/**
 * timestamp and attachmentUri live only here. The flag after createdAt is true only when
 * references is non-empty, and the slots after it are fixed for every message.
 */
class ChatMessage(
  val timestamp: Long,
  uuid: String,
  text: String,
  type: MessageType,
  authorImage: Long,
  authorId: String?,
  authorName: String?,
  createdAt: Long,
  val attachmentUri: Uri?,
  caption: String?,
  attachments: ArrayList<Any>?,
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
