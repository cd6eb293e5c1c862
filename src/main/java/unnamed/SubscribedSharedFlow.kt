/*
 * Wraps a SharedFlow so that every collector is placed inside a RepeatableFlow bound to the given
 * job before it subscribes. The replay cache passes through unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class SubscribedSharedFlow<T>(
    val upstream: SharedFlow<T>,
    val context: SharedDownstreamJob
) : SharedFlow<T> {

    override val replayCache: List<T>
        get() = upstream.replayCache

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // A fresh wrapper is made on each collect, so collectors never share one.
        val sj = RepeatableFlow(collector, context)
        upstream.collect(sj)
    }
}
