/*
 * Each call adds eventChannel to controlChannel's children and returns a handle holding both; the
 * event argument is unused.
 */
package unnamed

class SubscriptionFunction(
    val controlChannel: ChannelNode<Any?>,
    val eventChannel: ChannelNode<Any?>,
) : (Event2) -> ListenerHandle {

    override fun invoke(event2: Event2): ListenerHandle {
        controlChannel.children.add(eventChannel)
        return ListenerHandle(controlChannel, eventChannel)
    }
}
