/*
 * Resumption frame for LogActivityViewModel.createNewLog. invokeSuspend saves the resumed value in
 * createdLogId, sets the sign bit of label and calls createNewLog again with this frame.
 * firebaseSession and logRepository are never set here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LogActivityCreateContinuation(
    private val viewModel: LogActivityViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var createdLogId: Any? = null
    var firebaseSession: EventChannel? = null
    var logRepository: LogActivityViewModel? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.createdLogId = result.raw
        this.label = label or Integer.MIN_VALUE
        return viewModel.createNewLog(this)
    }
}
