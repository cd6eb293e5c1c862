/*
 * Holds the suspended state of owner.updateData: its lock, mutex, store, repository, current data,
 * resumed result and label. On resume it records the result and sets the label's sign bit. It then
 * calls updateData again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation

class UpdateDataContinuation(
    owner: ReadAndInitApi,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var lock: Any? = null
    var currentData: Any? = null
    var mutex: Any? = null
    var result: Any? = null
    val owner: ReadAndInitApi = owner
    var store: SynchronizedObject? = null
    var repository: Holder2<Any?>? = null
    var label = 0
    override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj.value
        label = label or Int.MIN_VALUE
        return owner.updateData(null, this)
    }
}
