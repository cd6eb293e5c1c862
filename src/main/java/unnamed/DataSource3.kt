package unnamed

/**
 * Every call except close and getSession suspends, so those must run inside a coroutine.
 */
interface DataSource3 {
    suspend fun sendBatch(chatMessage: ChatMessage)
    suspend fun readAggregate(
        startTime: Long,
        dateFrom: Long?,
        dateTo: Long?,
    )

    suspend fun readRecord(recordId: Long): MessageModel
    suspend fun upload(
        timeUnit: ReactionType,
        timeRange: Boolean,
        limit: MessageModel,
    )
    suspend fun readAggregateRange(startTime: Long, dateFrom: Long?, dateTo: Long?)
    suspend fun readRange(from: Long)
    suspend fun flush()
    suspend fun queryKey(key: String)
    /**
     * These two are not suspending, so they can be called from non-coroutine code.
     */
    fun close()

    fun getSession(): EventChannel
}
