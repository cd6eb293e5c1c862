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
            val newEntity = messageEntityMapper.map(MessageEntityMapper.Params(chatId, message))
            messageDao.insertMessage(newEntity)
            onMessageInserted(message)
        } else if (message.isDeleted && entity.deleted == 0) {
            messageDao.deleteMessage(entity.messageId)
            // The uuid entry goes together with the row.
            messageUuidStore.remove(entity.uuid)
        } else {
            // A deleted message whose entity is already marked (deleted != 0) also lands here and
            // is updated.
            updateExistingMessage(chatId, entity, message)
        }
    }
}
