package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Channel flow operator that collects the wrapped flow directly
internal class ChannelFlowProducer<T>(
    flow: Flow<T>,
    context: ScopedContext = EmptyContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(capacity, onBufferOverflow, context, flow) {

    // Creates a copy over the same flow with the given context, capacity and overflow strategy
    override fun fuse(context: ScopedContext, capacity: Int, onBufferOverflow: BufferOverflow) : ChannelFlow<T> =
        ChannelFlowProducer(flow, context, capacity, onBufferOverflow)

    // Override to return the wrapped flow
    override fun asFlow(): Flow<T> = flow

    // Collects from the wrapped flow
    override suspend fun flowCollect(collector: FlowCollector<T>) {
        // Each element of the wrapped flow goes straight to the given collector, with nothing
        // filtered or transformed here.
        flow.collect(collector)
    }
}
