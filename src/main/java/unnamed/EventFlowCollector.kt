/*
 * Tracks which interactions are still in progress. Start events are added to buffer, end events
 * remove their matching start, and after each emission a bitmask of the kinds still buffered is
 * written to stats.state.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class EventFlowCollector<T>(
    private val buffer: SpecBuffer<TrackedEvent>,
    private val stats: EventStats
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a TrackedEvent throws ClassCastException here.
        val event = value as TrackedEvent
        when {
            event is HoverStart || event is FocusStart || event is PressEvent.Press -> buffer.add(event)
            event is ProviderHolder -> buffer.remove(event.delegate)
            event is RepositoryHolder -> buffer.remove(event.repository)
            event is PressEvent.Release -> buffer.remove(event.press)
            event is PressEvent.Cancel -> buffer.remove(event.press)
        }
        // The bits are focus 1, hover 2 and press 4, so a hover plus a press still buffered gives
        // 6.
        var occurrences = 0
        val items = buffer.items
        for (i in 0..<buffer.size) {
            when (items[i]) {
                is HoverStart -> occurrences = occurrences or 2
                is FocusStart -> occurrences = occurrences or 1
                is PressEvent.Press -> occurrences = occurrences or 4
            }
        }
        stats.state.set(occurrences)
    }
}
