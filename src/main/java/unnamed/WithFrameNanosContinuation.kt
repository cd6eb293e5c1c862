/*
 * Carries the state of SerializedSuspendable.withFrameNanos across a suspension. On resume,
 * invokeSuspend stores the raw result in frameS and sets the top bit of labelU, keeping its lower
 * bits. It then calls withFrameNanos on the same clock with null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation holding the suspended state of [SerializedSuspendable.withFrameNanos].
 */
class WithFrameNanosContinuation<R>(
    val clock: SerializedSuspendable,
    completion: Continuation<Any?>?,
) :
    ContinuationImpl(completion) {
    var clockQ: SerializedSuspendable? = null
    var clockR: Function1<Long, R>? = null
    var frameS: Any? = null
    var labelU: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        frameS = result.raw
        labelU = labelU or Int.MIN_VALUE
        return clock.withFrameNanos(null, this)
    }
}
