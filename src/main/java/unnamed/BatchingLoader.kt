package unnamed

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class BatchingLoader(
    private val loader: BatchSource
) : Loader {
    private val lock = Any()

    private var pending = mutableListOf<Request<*>>()
    private var spare = mutableListOf<Request<*>>()

    private val pendingCount = AtomicCounter(0)

    private var failure: Throwable? = null

    /**
     * Queues block until flush runs it. Only the call that finds the queue empty triggers
     * loader.load().
     */
    override suspend fun <R> schedule(block: (Long) -> R): R = suspendCancellableCoroutine { continuation ->
        // Pair the block with its continuation
        val request = Request(continuation, block)
        var first = false

        synchronized(lock) {
            // Don't register callback if previous one failed
            failure?.let { error ->
                continuation.resumeWithException(error)
                return@suspendCancellableCoroutine
            }

            // Detect whether first element to trigger read
            first = pending.isEmpty()

            // Add request so that it gets batched
            pending += request

            // Write count
            if (first) pendingCount.set(1)
        }

        // The handler gets this loader and this request, so a cancelled request can be identified.
        continuation.invokeOnCancellation(BatchCancellation(this, request))

        // load runs after the lock is released, so a flush on another thread is not blocked by it.
        if (first) try {
            loader.load()
        } catch (error: Throwable) {
            synchronized(lock) {
                // If initiation failed, also resume all continuations
                // with this error. First failure wins, subsequent are dropped
                if (failure == null) {
                    failure = error

                    // Every queued request fails, including this one. failure is never cleared
                    // here, so later calls fail at once.
                    for (req in pending) {
                        req.continuation.resumeWithException(error)
                    }

                    pending.clear()
                    pendingCount.set(0)
                }
            }
        }
    }

    /**
     * Swapping reuses the two lists instead of allocating. Each block's result or exception
     * resumes its own continuation.
     */
    fun flush(limit: Long) {
        synchronized(lock) {
            val scheduled = this.pending
            this.pending = this.spare
            this.spare = scheduled

            // With the count reset and an empty list in place, the next schedule triggers load
            // again.
            pendingCount.set(0)

            for (request in scheduled) {
                // Execute each request
                val result = runCatching { request.block(limit) }

                // Finalize the pending continuation
                @Suppress("UNCHECKED_CAST")
                val continuation = request.continuation as CancellableContinuation<Any?>
                continuation.resumeWith(result)
            }

            scheduled.clear()
        }
    }

    internal class Request<R>(
        val continuation: CancellableContinuation<R>,
        val block: (Long) -> R,
    )
}
