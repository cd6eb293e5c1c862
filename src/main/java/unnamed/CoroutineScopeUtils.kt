/*
 * Extension helpers that build, cancel and query coroutine scopes through the Job in their
 * context; withJob ensures there is a Job, which cancelScope needs.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun CoroutineContext.withJob(): CoroutineScope {
    return when (this[Job]) {
        // A context without a Job gets a fresh one, so cancelScope on the result never throws.
        null -> plus(Job())
        else -> this
    }.let { CoroutineScope(it) }
}

fun CoroutineScope.cancelScope(cause: CancellationException? = null) {
    checkNotNull(coroutineContext[Job]) {
        "Scope cannot be cancelled because it does not have a job: $this"
    }.cancel(cause)
}

suspend fun <R> coroutineScope(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val coroutine = y32(continuation, continuation.context)
        KE.g(coroutine, coroutine, block)
    }

fun CoroutineScope.isScopeActive(): Boolean {
    // A scope whose context has no Job counts as active.
    return coroutineContext[Job]?.isActive ?: true
}
