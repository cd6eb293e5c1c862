/*
 * Shares one lazily started collection of a source flow among all collectors of output. The first
 * subscription starts collectJob, which re-emits each value into a shared flow that replays the
 * latest one. When the job ends, a null marker is emitted and output completes at it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

class AsyncResultHolder<T : Any>(
    flow: Flow<T>,
    listenerScope: CoroutineScope,
) {
    private val buffer = ScrollingBuffer<T>()
    private val sharedSource = MutableSharedFlow<T?>(
        replay = 1,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )

    // Starts collecting the source once the first subscriber arrives.
    private val subscribedSource: Flow<T?> = sharedSource
        .onSubscription { collectJob.start() }

    private val collectJob: Job = listenerScope
        .launch(start = CoroutineStart.LAZY) {
            flow.collect { sharedSource.emit(it) }
        }
        .also { job ->
            // Signals the end of the source to subscribers.
            job.invokeOnCompletion { sharedSource.tryEmit(null) }
        }

    /**
     * takeWhile stops at the first null, so the !! below never sees null.
     */
    val output: Flow<T> = flow {
        subscribedSource
            .takeWhile { it != null }
            .collect { emit(it!!) }
    }
}
