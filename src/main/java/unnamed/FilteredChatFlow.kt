/*
 * Flow wrapper that passes on only the chat cache results whose pair key equals the filter.
 * Collecting it collects the upstream through a FilteredChatCollector, which drops every other
 * pair.
 */
package unnamed

import com.garvavia.chat.CacheResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class FilteredChatFlow(val upstream: Flow<ValuePair<Long, CacheResult<List<ChatMessage2>>>>, val filter: Long) : Flow<ValuePair<Long, CacheResult<List<ChatMessage2>>>> {
    override suspend fun collect(
        collector: FlowCollector<ValuePair<Long, CacheResult<List<ChatMessage2>>>>
    ) {
        // The upstream is collected afresh on each collect call, so filtering happens per
        // collector.
        upstream.collect(FilteredChatCollector(collector, filter))
    }
}


public class FilteredChatCollector(
    val downstream: FlowCollector<ValuePair<Long, CacheResult<List<ChatMessage2>>>>,
    val filter: Long
) : FlowCollector<ValuePair<Long, CacheResult<List<ChatMessage2>>>> {
    override suspend fun emit(
        value: ValuePair<Long, CacheResult<List<ChatMessage2>>>
    ) {
        // Only first is matched; with filter 7, for example, a pair keyed 8 is discarded silently.
        if (value.first == filter) {
            downstream.emit(value)
        }
    }
}
