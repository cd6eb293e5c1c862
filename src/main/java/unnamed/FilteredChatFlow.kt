package unnamed

import com.garvavia.chat.CacheResult

/**
 * Each collect wraps the collector, so the filter applies per collection.
 */
public class FilteredChatFlow(val upstream: Flow2<ValuePair<Long, CacheResult<List<ChatMessage2>>>>, val filter: Long) : Flow2<ValuePair<Long, CacheResult<List<ChatMessage2>>>> {
    override suspend fun collect(
        collector: ValueCollector<ValuePair<Long, CacheResult<List<ChatMessage2>>>>
    ) {
        upstream.collect(FilteredChatCollector(collector, filter))
    }
}


public class FilteredChatCollector(
    val downstream: ValueCollector<ValuePair<Long, CacheResult<List<ChatMessage2>>>>,
    val filter: Long
) : ValueCollector<ValuePair<Long, CacheResult<List<ChatMessage2>>>> {
    override suspend fun emit(
        value: ValuePair<Long, CacheResult<List<ChatMessage2>>>
    ) {
        // Pairs whose first value differs from filter are dropped silently, with no error or
        // placeholder.
        if (value.first == filter) {
            downstream.emit(value)
        }
    }
}
