/*
 * Builds a coroutine block that loads all stored messages of one chat through the message DAO.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun getAllMessagesBlock(
    dataSource: ChatLocalDataSourceImpl,
    chatId: Long
): suspend CoroutineScope.() -> List<ChatMessageEntity> = {
    dataSource.messageDao.getMessagesByConversation(chatId)
}
