package unnamed

import com.garvavia.chat.model.ChatMessageReactionResponse
import com.garvavia.database.entity.ReactionEntity

/** A stored reaction as the backend reports it: who reacted and how. */
fun ReactionEntity.toChatReactionResponse(): ChatMessageReactionResponse = ChatMessageReactionResponse(userId, reactionType)
