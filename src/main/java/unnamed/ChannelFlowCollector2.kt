package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

/**
 * The opt-in is required because produceImpl is part of the internal ChannelFlow API. The call
 * returns only after the produced channel closes.
 */
@OptIn(InternalCoroutinesApi::class)
suspend fun ChannelFlowCollector2(
    scope: CoroutineScope,
    flow: FlowCollector<Any?>,
    channelFlow: ChannelFlow<Any?>,
) {
    // Produces the channel in the given scope and emits everything from it, consuming it.
    flow.emitAll(channelFlow.produceImpl(scope))
}
