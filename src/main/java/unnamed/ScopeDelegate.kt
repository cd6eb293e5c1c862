/*
 * Gives a channel the coroutine context of a scope. Collecting, sending and closing all pass
 * through to the delegate.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ScopeDelegate<T>(
    val scope: CoroutineScope,
    val delegate: SharedChannel
) : Channel2<T>, CoroutineScope, TypedFlow<T> {

    override suspend fun collect(collector: Collector<T>): Any? = delegate.collect(collector)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    // The delegate is closed with the given cause.
    override fun close(cause: Throwable?): Boolean = delegate.closeOrCancel(cause, false)

    override fun trySend(element: T): Any? = delegate.trySend(element)
}
