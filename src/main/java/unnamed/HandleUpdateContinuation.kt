/*
 * Holds the state of SingleProcessDataStore.handleUpdate while it is suspended: the store, the
 * lock, the new value and a label. On resume it stores the result, sets the top bit of label and
 * calls handleUpdate again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
class HandleUpdateContinuation(val store: SingleProcessDataStore<Any?>, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Any? = null
    var dataStore: SingleProcessDataStore<*>? = null
    var lock: DataLock? = null
    var newValue: Any? = null
    var label: Int = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value.raw
        label = label or Int.MIN_VALUE
        return SingleProcessDataStore.handleUpdate(store, null, this)
    }

}
