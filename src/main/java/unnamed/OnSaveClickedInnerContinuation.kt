/*
 * Suspendable save step that updates the existing measurement when savedMeasurement holds one and
 * otherwise saves a new waist measurement. Labels 1 and 2 record which call was made. Both resume
 * paths only rethrow a failure and return Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class OnSaveClickedInnerContinuation(
    val viewModel: WaistEditViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda2(1, completion), (Continuation<Any?>) -> Any? {
    var label = 0

    override fun invoke(completion: Continuation<Any?>): Any? {
        return OnSaveClickedInnerContinuation(viewModel, completion).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1 && state != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result.raw)
        } else {
            ResultKt.throwOnFailure(result.raw)
            val viewModel = this.viewModel
            // The value is read once at the start, so it alone picks the branch. For example, a
            // null value leads to saveWaistMeasurement with label 2.
            val value = viewModel.savedMeasurement.getValue() as WaistMeasurement?
            if (value != null) {
                label = 1
                if (WaistEditViewModel.updateMeasurement(viewModel, value, this) === suspended) {
                    return suspended
                }
            } else {
                label = 2
                if (WaistEditViewModel.saveWaistMeasurement(viewModel, this) === suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }
}
