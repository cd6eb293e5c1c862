/*
 * Holds the resume state for LogWeightFragment.observeActivityState. On resumption it stores the
 * incoming result, sets the top bit of label, and calls that function again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LogWeightObserveActivityContinuation(
    val fragment: LogWeightFragment,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Int.MIN_VALUE
        return LogWeightFragment.observeActivityState(fragment, this)
    }
}
