/*
 * Coroutine wrapper that saves thread context values for each thread and restores them around
 * resuming the wrapped continuation. The setter and remover work as a pair. afterResume first
 * consumes any saved pair, then switches into the continuation's own context for the resume.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class ThreadLocalCoroutine<T>(
    uCont: Continuation<T>,
    context: CoroutineContext
) : ScopedCoroutine<T>(
    uCont,
    if (context[UndispatchedMarker] == null) context + UndispatchedMarker else context
) {
    @Volatile private var threadLocalIsSet: Boolean = false
    val threadLocalState = ThreadLocal<ValuePair<CoroutineContext, Any?>>()

    init {
        // Without a dispatcher the thread context is captured and saved right away
        if (uCont.context[ContinuationInterceptor] !is CoroutineDispatcher) {
            val values = updateThreadContext(context, null)
            restoreThreadContext(context, values)
            setThreadLocalValue(context, values)
        }
    }

    fun removeThreadLocalValue(): Boolean {
        // Returns false only when a value was set earlier but this thread now holds none, and true
        // otherwise. The slot is cleared in both cases.
        val isSet = threadLocalIsSet && threadLocalState.get() == null
        threadLocalState.remove()
        return !isSet
    }

    fun setThreadLocalValue(context: CoroutineContext, value: Any?) {
        threadLocalIsSet = true
        threadLocalState.set(ValuePair(context, value))
    }

    override fun afterResume(state: Any?) {
        if (threadLocalIsSet) {
            threadLocalState.get()?.let { restoreThreadContext(it.first, it.second) }
            threadLocalState.remove()
        }
        // resume the corresponding uCont
        val result = toResult<T>(state)
        val continuation = uCont
        val ctx = continuation.context
        var threadLocalCoroutine: ThreadLocalCoroutine<*>? = null
        val oldValue = updateThreadContext(ctx, null)
        if (oldValue !== NO_THREAD_ELEMENTS) {
            threadLocalCoroutine = updateThreadLocal(continuation, ctx, oldValue)
        }
        try {
            uCont.resumeWith(result)
        } finally {
            // Restoring the old values is skipped only when another wrapper's
            // removeThreadLocalValue reports false.
            if (threadLocalCoroutine == null || threadLocalCoroutine.removeThreadLocalValue()) {
                restoreThreadContext(ctx, oldValue)
            }
        }
    }
}
