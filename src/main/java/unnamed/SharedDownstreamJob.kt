/*
 * Takes holder.pending.snapshot() before starting holder.job, then passes each element, in order,
 * to collector.a.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SharedDownstreamJob(
    private val holder: AsyncResultHolder<Any>
) {
    suspend fun collectTo(collector: FlowCollector<Any?>) {
        val result = holder.pending.snapshot()
        holder.job.start()
        for (value in result) {
            collector.a(value)
        }
    }
}
