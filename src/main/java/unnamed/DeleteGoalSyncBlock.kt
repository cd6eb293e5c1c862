/*
 * Suspend block handed to runSync that deletes the scheduled goal by its id through the view
 * model's handler. Step 0 reads the details and calls deleteGoal; if that call suspends, the
 * resume arrives in step 1, which only rethrows a failure. It returns Unit on either path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.jvm.internal.Intrinsics
@DebugMetadata(
    c = "com.garvavia.goals.review.view_model.ReviewGoalViewModel\$onConfirmDeleteGoalButtonClicked\$1\$3",
    f = "ReviewGoalViewModel.kt",
    l = [240],
    m = "invokeSuspend"
)
class DeleteGoalSyncBlock(
    val viewModel: ReviewGoalViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val c = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result.raw)
                val viewModel = this.viewModel
                val handler = viewModel.handler
                val details = viewModel.scheduledGoalDetails
                // Details that were never set throw the uninitialized-property exception before
                // any delete is attempted.
                if (details == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scheduledGoalDetails")
                    throw NullPointerException()
                }
                label = 1
                if (handler.deleteGoal(details.id, this) === c) return c
            }
            1 -> ResultKt.throwOnFailure(result.raw)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }

    override fun invoke(p1: Any?): Any? {
        val completion = p1 as Continuation<Any?>
        // p1 is the caller's continuation; each call builds a new block that starts at label 0.
        return DeleteGoalSyncBlock(viewModel, completion).invokeSuspend(Result.success(Unit))
    }
}
