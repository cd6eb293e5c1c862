package unnamed

import com.garvavia.chat.CacheResult

class ChatFlow(
    @JvmField val source: FilteredChatFlow
) : Flow2<CacheResult<List<ChatMessage2>>> {
    /**
     * Every upstream value is re-emitted downstream as that state's chat.
     */
    override suspend fun collect(collector: ValueCollector) {
        source.collect(
            ChatFlowMapper(collector)
        )
    }
}
