/*
 * Continuation base that keeps its own coroutine context and remembers an intercepted continuation
 * in g_2. The short constructor copies the context from completion, and reading context throws
 * when that context is null.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class iV(completion: Continuation<Any?>?, @JvmField val d_3: CoroutineContext?) : Uq(completion) {

    @Transient
    @JvmField
    var g_2: Continuation<Any?>? = null

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = d_3!!

    // hands the intercepted continuation back to the interceptor
    override fun v() {
        // g_2 is released only when it is set and is not this continuation itself; either way it
        // ends up marked with AO.a.
        val intercepted = g_2
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        g_2 = AO.a
    }
}
