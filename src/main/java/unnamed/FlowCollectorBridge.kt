package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * A [Flow] that collects [upstream] through a [ForwardingCollector], which gets a fresh
 * [CollectorState], [bufferCapacity] and the downstream collector.
 */
class FlowCollectorBridge<T>(
    val upstream: SharedFlow<T>,
    val bufferCapacity: Int
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Each call builds its own CollectorState, so separate collections never share one.
        val producerScope = CollectorState()
        val coroutine = ForwardingCollector(producerScope, bufferCapacity, collector)
        // Collecting a SharedFlow never completes normally; this ends only by cancellation or an
        // exception.
        upstream.collect(coroutine)
    }
}
