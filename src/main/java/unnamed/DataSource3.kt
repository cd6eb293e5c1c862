/*
 * Declares the chat data operations, most of which suspend. Reads take a record id with an
 * optional start and end. Changes arrive separately on the channel from getUpdates, as pairs of a
 * Long and a CacheResult.
 */
package unnamed

import com.garvavia.chat.CacheResult
import com.garvavia.chat.model.ChatMessageResponse
import com.garvavia.chat.model.Coach

/**
 * Every call except sendUnsentMessages and getUpdates suspends, so those must run inside a coroutine.
 */
interface DataSource3 {
    suspend fun sendMessage(message: ChatMessage): ChatMessageResponse
    /**
     * A null startDate or endDate leaves that side of the range unset, as with readRecord.
     */
    suspend fun readAggregate(
        recordId: Long,
        startDate: Long?,
        endDate: Long?,
    ): MessageSyncResult

    suspend fun getLastMessageForChat(chatId: Long): MessageModel?
    suspend fun updateReaction(
        reaction: ReactionType,
        isAdd: Boolean,
        message: MessageModel,
    )
    suspend fun readRecord(recordId: Long, startDate: Long?, endDate: Long?): MessageSyncResult
    suspend fun deleteMessage(messageId: Long)
    suspend fun flush(): Boolean
    suspend fun fetchByKey(key: String): Coach
    fun sendUnsentMessages()

    fun getUpdates(): EventChannel<ValuePair<Long, CacheResult<*>>>
}
