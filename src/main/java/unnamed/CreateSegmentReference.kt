package unnamed

/**
 * Reference to createSegment: builds the channel segment that follows [prev].
 */
object CreateSegmentReference : (Long, ChannelSegment<Any>) -> ChannelSegment<Any> {
    /**
     * Throws if prev has no channel, and the new segment reuses that channel.
     */
    override fun invoke(id: Long, prev: ChannelSegment<Any>) =
        ChannelSegment(id, prev, prev.channel!!, 0)
}
