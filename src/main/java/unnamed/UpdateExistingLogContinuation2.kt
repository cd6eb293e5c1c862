/*
 * Holds the suspend state for LogActivityViewModel.updateExistingLog: it saves the result it
 * resumes with and sets the sign bit of label, then calls that method again with itself.
 */
package unnamed

@Suppress("UNUSED")
class UpdateExistingLogContinuation2(val viewModel: LogActivityViewModel, completion: ContinuationBase?) :
    ContinuationBase(completion) {
    var viewModelRef: LogActivityViewModel? = null
    var existingLog: UpdateMeasurement3? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        this.label = this.label or Int.MIN_VALUE
        return viewModel.updateExistingLog(null, this)
    }
}
