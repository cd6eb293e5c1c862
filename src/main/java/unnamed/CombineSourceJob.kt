/*
 * Collects one source flow into the shared channel. Whichever job ends last, normally or by
 * failure, closes the channel, and that ends the combining loop.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicInteger

internal class CombineSourceJob<T>(
    private val flows: Array<Flow<T>>,
    private val index: Int,
    private val remaining: AtomicInteger,
    private val channel: Channel<IndexedValue<T>>
) {
    suspend operator fun invoke() {
        try {
            flows[index].collect(CombineEmitter<T>(channel, index))
        } finally {
            if (remaining.decrementAndGet() == 0) channel.close()
        }
    }
}
