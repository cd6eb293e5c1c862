/*
 * Implements a coroutine body for a mutually exclusive session, where currentJob holds the active
 * session and is shared by every run. invoke starts a copy from create, and invokeSuspend steps
 * through three labels. Label 0 makes the session and swaps it in, label 1 resumes after the
 * previous job was cancelled and joined, and label 2 resumes after body suspended. Every exit
 * path, normal or exceptional, clears currentJob only while it still holds this run's session.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * Starts a new session, waits for the previous session's job to be cancelled and runs [body] with the new session's value.
 */
class SessionMutexContinuation(
    block: Function1<in CoroutineScope, Any?>,
    val currentJob: AtomicReference<MutexSession<Any?>?>,
    body: Function2<Any?, in Continuation<Any?>, Any?>,
    completion: Continuation<*>?,
) : SuspendBlock(2, completion),
    Function2<Any?, Any?, Any?> {

    val block: Lambda = block as Lambda

    val body: SuspendBlock = body as SuspendBlock

    var label: Int = 0

    /**
     * This is a field because locals do not survive suspension, and branches 1 and 2 read the
     * session back from it.
     */
    var scope: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutineScope = p1 as CoroutineScope
        return (create(p2 as Continuation<*>, coroutineScope) as SessionMutexContinuation).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>, scope: Any?): Continuation<*> {
        return SessionMutexContinuation(
            block = block as Function1<in CoroutineScope, Any?>,
            currentJob = currentJob,
            body = body as Function2<Any?, in Continuation<Any?>, Any?>,
            completion = completion,
        ).apply {
            // scope holds the launching CoroutineScope until branch 0 replaces it with the session.
            this.scope = scope
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended: Any = COROUTINE_SUSPENDED
        val i: Int = label
        val current = currentJob
        // outcome starts as the resumed value, which branch 2 returns as body's result.
        var outcome = result.raw
        val session: MutexSession<Any?>
        when (i) {
            0 -> {
                ResultKt.throwOnFailure(result.raw)
                val coroutineScope = scope as CoroutineScope
                session = MutexSession(
                    JobUtils.jobOf(coroutineScope.coroutineContext),
                    (block as Function1<CoroutineScope, Any?>).invoke(coroutineScope),
                )
                // getAndSet publishes the new session atomically, so a later run will see it and
                // cancel this one's job; the returned session is the one to cancel now.
                val previous = current.getAndSet(session)
                if (previous != null) {
                    // Cancel the previous session's job before running the block.
                    val previousJob = previous.job
                    scope = session
                    label = 1
                    if (JobUtils.cancelAndJoin(previousJob, this) === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
            }

            1 -> {
                session = scope as MutexSession<Any?>
                ResultKt.throwOnFailure(result.raw)
            }

            2 -> {
                session = scope as MutexSession<Any?>
                try {
                    ResultKt.throwOnFailure(result.raw)
                } catch (e: Throwable) {
                    // The loop repeats only while the swap fails yet currentJob still holds this
                    // session. Once another session has replaced it, the loop stops and leaves
                    // that session in place.
                    while (!current.compareAndSet(session, null) && current.get() === session) {
                    }
                    throw e
                }
                while (!current.compareAndSet(session, null) && current.get() === session) {
                }
                return outcome
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            val value = session.value
            scope = session
            // The session and label 2 are stored before body runs, so if body suspends, it resumes
            // in branch 2 with the session intact.
            label = 2
            outcome = (body as Function2<Any?, Any?, Any?>).invoke(value, this)
        } catch (e: Throwable) {
            // Clear the current session unless another one has replaced it.
            while (!current.compareAndSet(session, null) && current.get() === session) {
            }
            throw e
        }
        // When body suspends, currentJob keeps the session until branch 2 clears it on resumption.
        if (outcome === coroutine_suspended) {
            return coroutine_suspended
        }
        while (!current.compareAndSet(session, null) && current.get() === session) {
        }
        return outcome
    }
}
