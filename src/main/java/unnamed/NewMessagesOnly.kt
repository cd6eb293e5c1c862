package unnamed

import com.garvavia.chat.model.ChatMessageResponse

suspend fun ChatLocalDataSourceImpl.getNewMessagesOnly(
    since: Long,
    serverMessages: List<ChatMessageResponse>
): List<ChatMessageResponse> {
    // Only messages after since are read; the set gives fast lookups by serverId.
    val localIds = messageDao.getMessagesByConversation(since).map { it.messageId }.toSet()
    // Server order is kept; an empty server list yields an empty result.
    return serverMessages
        // 1) Filter out deleted
        .filterNot { it.deleted }
        // 2) Filter out messages whose ID already exists in local DB
        .filterNot { serverMsg -> localIds.contains(serverMsg.id) }
}
