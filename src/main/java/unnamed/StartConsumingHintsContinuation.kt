/*
 * Coroutine body that, while holding the state manager's mutex, turns the pager's config into a
 * flow and wraps it in an OnStartFlow with a ConsumePrependContinuation. It then passes that flow
 * to PageFetcherSnapshot.a with the PREPEND direction. invoke builds a fresh copy bound to the
 * given completion through create and runs it at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class StartConsumingHintsContinuation(
    val fetcher: PageFetcherSnapshot<Any, Any>,
    completion: Continuation<Unit>?,
): SuspendLambda(
    2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>
    ) : Any? {
        return (create(p1, p2) as StartConsumingHintsContinuation)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StartConsumingHintsContinuation(fetcher, completion as Continuation<Unit>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val stateManager = this.fetcher.h

        // The lock is held only while pager is read and the flow is built; the call to a happens
        // after it is released.
        val job = stateManager.mutex.withLock {
            val state = stateManager.pager
            val flow = FlowUtils.asFlow(state.config)
            val consumer = ConsumePrependContinuation(state, null)
            val scopedFlow = OnStartFlow(flow, consumer)
            scopedFlow
        }

        PageFetcherSnapshot.a(this.fetcher, job, LoadDirection.PREPEND, this)
        // The result of a is discarded, so this body always returns Unit.
        return Unit
    }
}
