package unnamed

class ChannelFlowCollector<T>(
    private val channel: CancellableContinuation2<in KH<T>>
) : ItemBinder {
    /**
     * Forwards the same facilitator and index unchanged to the wrapped continuation.
     */
    override fun bind(facilitator: NotificationHubFacilitator2<*>, index: Int) {
        channel.bind(facilitator, index)
    }
}
