/*
 * Declares a context element, looked up by its companion Key, that starts a request for a
 * continuation as a DispatchedContinuation and runs suspending continuations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation

public interface CoroutineResultHandler : ScopedContext.Element {
    public fun startRequest(continuation: ContinuationImpl): DispatchedContinuation<*>
    public fun runSuspending(continuation: Continuation<*>)

    public companion object Key : ScopedContext.Key<CoroutineResultHandler>
}
