/*
 * Sends each value of one source flow into a shared channel, tagged with that flow's index, then
 * yields so other coroutines can run.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

internal class CombineEmitter<T>(
    private val channel: Channel<IndexedValue<T>>,
    private val index: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(IndexedValue(index, value))
        yield()
    }
}
