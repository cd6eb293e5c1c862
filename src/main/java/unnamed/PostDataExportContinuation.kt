/*
 * Holds the result and label of a suspended postDataExport call and re-enters it with itself when
 * resumed.
 */
package unnamed

import kotlin.coroutines.Continuation

internal class PostDataExportContinuation(
    private val repository: DataExportRepositoryImplementation,
    completion: Continuation<*>?,
) : BaseContinuation(completion) {

    public var result: Any? = null

    public var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // label keeps its lower bits and gains the sign bit before re-entry.
        this.label = label or Int.MIN_VALUE
        return repository.postDataExport(this)
    }
}
