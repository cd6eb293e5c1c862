/*
 * Adapts a ReplayFlow to the SharedFlow and ItemsFlow interfaces by forwarding to the wrapped
 * delegate. Collectors and the replay cache both see the delegate's state directly, so this
 * wrapper holds no items of its own.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class DelegatingList<T>(private val delegate: ReplayFlow<T>, job: Job?) : SharedFlow<T>, Flow<T>,
    ItemsFlow<T> {
    /**
     * Read from the delegate on every access, so it always reflects the delegate's current replay
     * contents.
     */
    override val replayCache: List<T>
        get() = delegate.replayCache

    /**
     * The Nothing return type matches SharedFlow: collection never completes normally and ends
     * only by cancellation or an exception.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing = delegate.collect(collector)

    override fun fuseImpl(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): Flow<T> = fuse(context, capacity, onBufferOverflow)
}
