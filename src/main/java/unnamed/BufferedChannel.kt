/*
 * Sets the default channel buffer from a system property, default 64, bounded 1 to 2147483646.
 */
package unnamed

interface BufferedChannel<E> : Channel2<E>, ChannelLike<E> {
    companion object {
        val DEFAULT_BUFFER: Int = AnalyticsEvents.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646).toInt()
    }
}
