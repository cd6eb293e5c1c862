package unnamed

class FlowCollectAdapter(
    val upstream: UpstreamFlow,
    val condition: CollectCondition
) : Flow2 {

    override suspend fun collect(collector: ValueCollector) {
        // A fresh BooleanHolder per collect, so no state is shared between collections.
        val safeFlowCollector = BooleanHolder()

        val newCollector = CollectorWrapper(safeFlowCollector, collector, condition)
        upstream.collect(newCollector)
    }
}
