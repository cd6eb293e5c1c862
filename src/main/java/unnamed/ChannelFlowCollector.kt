/*
 * Adapts a cancellable continuation to ItemBinder by forwarding each bind call with its
 * facilitator and index.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

class ChannelFlowCollector<T>(
    private val channel: CancellableContinuation<in KH<T>>
) : ItemBinder {
    override fun bind(facilitator: NotificationHubFacilitator2<*>, index: Int) {
        channel.bind(facilitator, index)
    }
}
