/*
 * Resumes SingleProcessDataStore.writeData. On resumption it stores the raw result and sets the
 * sign bit of resumeState. It then calls writeData again, passing itself as the continuation.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream

internal class WriteDataContinuation(val store: SingleProcessDataStore<Any?>, entry: BaseContinuation?) : BaseContinuation(entry) {

    var dataStore: SingleProcessDataStore<Any?>? = null
    var file: File? = null
    var stream: FileOutputStream? = null
    var streamToClose: FileOutputStream? = null
    var result: Any? = null
    var resumeState = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // Flags the continuation as resumed before re-entering writeData.
        resumeState = resumeState or Int.MIN_VALUE
        return store.writeData(null, this)
    }
}
