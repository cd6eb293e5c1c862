package unnamed

// Channel flow operator that collects the wrapped flow directly
internal class ChannelFlowProducer<T>(
    flow: Flow2<T>,
    context: ScopedContext = EmptyContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(capacity, onBufferOverflow, context, flow) {

    // Creates a copy over the same flow with the given context, capacity and overflow strategy
    override fun fuse(context: ScopedContext, capacity: Int, onBufferOverflow: BufferOverflow) : ChannelFlow<T> =
        ChannelFlowProducer(flow, context, capacity, onBufferOverflow)

    // Override to return the wrapped flow
    override fun asFlow(): Flow2<T> = flow

    // Collects from the wrapped flow
    override suspend fun flowCollect(collector: ValueCollector<T>) {
        // Each element of the wrapped flow goes straight to the given collector, with nothing
        // filtered or transformed here.
        flow.collect(collector)
    }
}
