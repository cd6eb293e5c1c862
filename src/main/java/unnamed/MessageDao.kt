/*
 * Declares suspending message storage operations: inserting and reading messages singly, all at
 * once or per conversation, attaching reference lists to a message id, and deleting by id or by
 * uuid.
 */
package unnamed

import com.garvavia.database.entity.MessageDbEntity
import com.garvavia.database.entity.MessageReferenceDbEntity

interface MessageDao {
    suspend fun insertMessage(message: MessageDbEntity)

    suspend fun getMessageById(id: Long): MessageDbEntity?

    suspend fun getAllMessages(): List<MessageDbEntity>

    suspend fun getMessagesByConversation(id: Long): List<MessageDbEntity>

    suspend fun insertMessageReferences(message: List<MessageReferenceDbEntity>, id: Long): Int

    suspend fun deleteMessage(id: Long)

    suspend fun deleteMessageByUuid(uuid: String)
}
