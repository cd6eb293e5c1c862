/*
 * Carries a suspended readAndInitOrPropagateFailure call on a SingleProcessDataStore. On resume it
 * saves the raw result, sets the sign bit of label and calls back into dataStore with this same
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
@DebugMetadata(
    c = "androidx.datastore.core.SingleProcessDataStore",
    f = "SingleProcessDataStore.kt",
    l = [311],
    m = "readAndInitOrPropagateFailure",
)
class ReadAndInitContinuation(
    @JvmField val dataStore: SingleProcessDataStore<Any?>,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var capturedStore: SingleProcessDataStore<*>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // Only the top bit changes; the lower bits of label keep their value.
        this.label = this.label or Int.MIN_VALUE
        return dataStore.readAndInitOrPropagateFailure(this)
    }
}
