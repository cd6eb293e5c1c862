/*
 * Adapts a FilteredChatFlow into a Flow of chat results by collecting the source through a
 * ChatFlowMapper, which forwards each state's chat.
 */
package unnamed

import com.garvavia.chat.CacheResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatFlow(
    @JvmField val source: FilteredChatFlow
) : Flow<CacheResult<List<ChatMessage2>>> {
    override suspend fun collect(collector: FlowCollector) {
        source.collect(
            ChatFlowMapper(collector)
        )
    }
}
