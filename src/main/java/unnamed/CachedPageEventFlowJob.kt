package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the upstream events with their index and hands each one to [PageEventCollector].
 */
internal class CachedPageEventFlowJob<T : Any>(
    private val jobSource: Flow<PagingEvent<T>>,
    private val pageSource: AsyncResultHolder<T>,
) {
    suspend fun invokeSuspend() {
        // Each call starts a new collection with a new counter.
        jobSource.collect(IndexingCollector(PageEventCollector(pageSource), IntCounter()))
    }

    class PageEventCollector<T : Any>(private val pageSource: AsyncResultHolder<T>) :
        FlowCollector<IndexedEntry<PagingEvent<T>>> {
        override suspend fun emit(value: IndexedEntry<PagingEvent<T>>) {
            emitPageEvent(value)
        }

        /**
         * Sends the event to the shared stream first, then records it.
         */
        suspend fun emitPageEvent(event: IndexedEntry<PagingEvent<T>>) {
            // An event is recorded only after send returns. If send throws or is cancelled,
            // nothing is appended.
            pageSource.channel.send(event)
            pageSource.pending.appendEntry(event)
        }
    }
}
