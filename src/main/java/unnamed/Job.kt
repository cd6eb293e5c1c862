/*
 * Job contract: start, state queries, cancellation, waiting for completion, completion callbacks
 * and child attachment. The Key companion lets a Job be looked up in a ScopedContext.
 */
package unnamed

import java.util.concurrent.CancellationException

interface Job : ScopedContext.Element {

    fun start(): Boolean

    fun isActive(): Boolean

    fun isCompleted(): Boolean

    fun isCancelled(): Boolean

    fun getCancellationException(): CancellationException

    fun invokeOnCompletion(handler: (Throwable) -> Unit): OnCompleteListener

    /**
     * Unlike invokeOnCompletion, this variant lets the caller choose whether the handler runs on
     * cancelling and whether it is invoked immediately.
     */
    fun invokeOnCompletionHandler(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: JobCompletionHandler,
    ): OnCompleteListener

    suspend fun await()

    fun cancel(cause: CancellationException?)

    fun attachChild(child: ChildJob): CoroutineJobHandle

    companion object Key : ScopedContext.Key<Job>
}
