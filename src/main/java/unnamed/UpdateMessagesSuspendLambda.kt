package unnamed

import com.garvavia.chat.model.ChatMessageResponse
import com.garvavia.database.entity.MessageDbEntity

/**
 * Stores the received [messages] of the chat [chatId]. Messages without a local entity are mapped
 * and inserted. Messages flagged as deleted are removed when their entity is not marked yet. All
 * others update their existing entity.
 */
internal suspend fun ChatLocalDataSourceImpl.updateMessagesInDatabase(
    chatId: Long,
    messages: List<ChatMessageResponse>
) {
    // Each message is looked up by id, so a local entity decides whether it is inserted, deleted
    // or updated.
    for (message in messages) {
        val entity: MessageDbEntity? = messageDao.getMessageById(message.id)
        if (entity == null) {
            val newEntity = entityMapper.toEntity(MessageEntityMapper.Args(chatId, message))
            messageDao.insertMessage(newEntity)
            insertReactions(message)
        } else if (message.deleted && entity.deleted == 0) {
            messageDao.deleteMessage(message.id)
            // The reactions stored under its uuid go together with the row.
            reactionDao.deleteByUuid(message.uuid)
        } else {
            // A deleted message whose entity is already marked (deleted != 0) also lands here and
            // is updated.
            updateMessage(chatId, entity, message)
        }
    }
}
