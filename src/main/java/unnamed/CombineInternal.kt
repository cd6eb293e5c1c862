/*
 * Combines several flows into one stream of snapshots. Each source runs in its own coroutine and
 * sends indexed values into one shared channel. The loop keeps the latest value per source and,
 * once every source has emitted, hands a fresh copy to the combiner after each round. The call
 * returns when the channel closes after all sources end.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

internal class CombineInternal<T, R>(
    private val flows: Array<Flow<T>>,
    private val arrayFactory: () -> Array<Any?>,
    private val combiner: suspend (FlowCollector<R>, Array<Any?>) -> Unit,
    private val collector: FlowCollector<R>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val size = flows.size
        if (size == 0) return
        val latestValues = arrayOfNulls<Any>(size)
        latestValues.fill(UNINITIALIZED_TOKEN, 0, size)
        val channel = Channel<IndexedValue<T>>(size)
        val activeCount = AtomicInteger(size)
        for (i in 0 until size) {
            scope.launch {
                CombineSourceJob(flows, i, activeCount, channel)()
            }
        }
        val processedEpoch = ByteArray(size)
        // Starts at 1 so that the zero-filled epoch array never matches the first round.
        var iter = 1.toByte()
        var remaining = size
        while (true) {
            var msg = channel.receiveCatching().getOrNull() ?: return
            while (true) {
                val index = msg.index
                // Counts down once per source, on its first value, so combining waits until every
                // source has one.
                if (latestValues[index] === UNINITIALIZED_TOKEN) remaining--
                latestValues[index] = msg.value
                // A second value of the same flow ends this round.
                if (processedEpoch[index] == iter) break
                processedEpoch[index] = iter
                msg = channel.tryReceive().getOrNull() ?: break
            }
            // With two flows, if a1 arrives and b1 is already queued, both are read in one round,
            // remaining reaches 0 and the combiner gets [a1, b1] once.
            if (remaining == 0) {
                val results = arrayFactory()
                latestValues.copyInto(results)
                combiner(collector, results)
            }
            iter = (iter + 1).toByte()
        }
    }
}
