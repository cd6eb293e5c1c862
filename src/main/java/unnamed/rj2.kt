/*
 * Resumes a suspended onSubscription call. Each resume stores the raw result in s and sets the
 * sign bit of u (Integer.MIN_VALUE). It then passes this continuation back into t.onSubscription
 * and returns that call's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class rj2(
    val t: SubscribedFlowCollector<Any?>,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var q: SubscribedFlowCollector<*>? = null
    var r: B12? = null
    var s: Any? = null
    var u: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.s = result.raw
        this.u = u or Integer.MIN_VALUE
        return t.onSubscription(this)
    }
}
