/*
 * Holds the suspend state for LogWeightFragment.observeEvents. When resumed, it stores the result,
 * flags the label and calls observeEvents again with itself, so that call continues from its last
 * suspension point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of the suspending observeEvents of [LogWeightFragment].
 */
class ObserveEventsContinuation(
    @JvmField val fragment: LogWeightFragment,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit marks the next observeEvents call as a resumption rather than a
        // fresh start.
        label = label or Int.MIN_VALUE
        return LogWeightFragment.observeEvents(fragment, this)
    }
}
