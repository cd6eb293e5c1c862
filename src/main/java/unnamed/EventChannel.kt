package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * One-off events (navigation, messages) from a view model or a handler to the screen that collects
 * them. Each event goes to one collector once; events sent while nobody collects wait in the buffer.
 */
class EventChannel<T>(capacity: Int, onBufferOverflow: BufferOverflow) : Flow<T> {
    private val channel = Channel<T>(capacity, onBufferOverflow)

    suspend fun send(event: T) = channel.send(event)

    fun trySend(event: T): ChannelResult<Unit> = channel.trySend(event)

    override suspend fun collect(collector: FlowCollector<T>) = channel.receiveAsFlow().collect(collector)
}

object ChannelFactory {
    /** A full buffer drops its oldest event, so sending never suspends. */
    @JvmStatic
    fun <T> createDropOldestChannel(): EventChannel<T> = EventChannel(Channel.BUFFERED, BufferOverflow.DROP_OLDEST)

    @JvmStatic
    fun <T> createChannel(capacity: Int, onBufferOverflow: BufferOverflow): EventChannel<T> =
        EventChannel(capacity, onBufferOverflow)
}
