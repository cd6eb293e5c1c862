/*
 * Feeds upstream into a CollectorWrapper that pairs the downstream collector with condition and a
 * new BooleanHolder, so every collect call starts with its own holder.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectAdapter(
    val upstream: UpstreamFlow,
    val condition: CollectCondition
) : Flow {

    override suspend fun collect(collector: FlowCollector) {
        val safeFlowCollector = BooleanHolder()

        val newCollector = CollectorWrapper(safeFlowCollector, collector, condition)
        upstream.collect(newCollector)
    }
}
