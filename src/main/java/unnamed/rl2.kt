/*
 * Resumes a suspended withTimeoutOrNull call on the pointer event handler. Each resume stores the
 * raw result in q and sets the sign bit of s. It then calls withTimeoutOrNull again with a zero
 * timeout, passing this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class rl2<T>(
    val r: SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine<Any?>,
    completion: Uq?
) : ContinuationImpl(completion) {
    var q: Any? = null
    var s: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        q = result.raw
        s = s or Integer.MIN_VALUE
        return r.withTimeoutOrNull(0L, null, this)
    }
}
