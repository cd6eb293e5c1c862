/*
 * Coroutine body that runs OnSaveClickedInnerContinuation through BaseViewModel.runSafely for the
 * view model and returns Unit once that completes. Label 0 starts the call and label 1 is the
 * resume point; any other label throws.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class OnSaveClickedContinuation2(
    val viewModel: WaistEditViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda2(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {
    var label = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(completion, scope) as OnSaveClickedContinuation2).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return OnSaveClickedContinuation2(viewModel, completion)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result.raw)
            // The save result is only required to be present
            result.raw as CallResult
        } else {
            ResultKt.throwOnFailure(result.raw)
            val viewModel = this.viewModel
            val block = OnSaveClickedInnerContinuation(viewModel, null)
            // label is set before runSafely, so a resume after suspension goes to state 1 and does
            // not start the save again.
            label = 1
            // Returning COROUTINE_SUSPENDED hands control back, and completion later arrives
            // through this continuation.
            if (BaseViewModel.runSafely(viewModel, block, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
