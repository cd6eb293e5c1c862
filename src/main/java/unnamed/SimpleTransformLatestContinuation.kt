/*
 * Runs transform for each upstream value and emits into a channel-backed flow. Through
 * collectLatest, a newer value cancels the transform still running.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

public fun <T, R> Flow<T>.simpleTransformLatest(
    @BuilderInference transform: suspend FlowCollector<R>.(value: T) -> Unit
): Flow<R> {
    return simpleChannelFlow {
        val collector = ChannelFlowCollector(this)
        this@simpleTransformLatest.collectLatest { value ->
            collector.transform(value)
        }
    }
}
