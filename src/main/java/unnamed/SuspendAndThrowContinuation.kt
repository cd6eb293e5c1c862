/*
 * Continuation frame for KotlinExtensions.suspendAndThrow: on resume it stores the raw result,
 * sets the sign bit of label and calls that function again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation

class SuspendAndThrowContinuation(nativeResponse: Continuation<Any?>?) : ContinuationImpl(nativeResponse) {

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Int.MIN_VALUE
        return KotlinExtensions.suspendAndThrow(null, this)
    }
}
