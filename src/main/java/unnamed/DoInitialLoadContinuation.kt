/*
 * Keeps the locals and resume label of ScopedCollector.doInitialLoad between suspensions. On
 * resume, invokeSuspend stores the result's raw value and sets the top bit of resultLabel, keeping
 * its other bits. It then calls doInitialLoad again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation holding the suspended state of [ScopedCollector.doInitialLoad].
 */
class DoInitialLoadContinuation(
    val source: ScopedCollector<Any?, Any?>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var stateQ: Any? = null
    var stateR: Any? = null
    var stateS: Any? = null
    var stateT: SyncMutex? = null
    var resultValue: Any? = null
    var resultLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        resultValue = result.raw
        resultLabel = resultLabel or Int.MIN_VALUE
        return source.doInitialLoad(this)
    }
}
