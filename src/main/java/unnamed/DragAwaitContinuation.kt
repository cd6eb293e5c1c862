/*
 * Holds the suspended state of awaitDragOrCancellation, including its locals, the resumed result
 * and a label. On resume it stores the result and sets the label's sign bit. It then calls that
 * function again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DragAwaitContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var eventScope: EventScope? = null
    var changeHolder: ChangeHolder? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj.value
        label = label or Int.MIN_VALUE
        return awaitDragOrCancellation(null, 0L, this)
    }
}
