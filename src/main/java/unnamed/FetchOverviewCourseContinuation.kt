/*
 * Coroutine body that loads an overview course for courseId through viewModel.executeSafely, with
 * an ErrorCallback and FetchOverviewCourseInnerContinuation as the work. The label records whether
 * the call already started, so a resume after suspension picks up the result instead of calling
 * again. A non-failure result clears fetchCourseJob and, when the course is non-null, pushes an
 * OverviewCourseUpdate.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class FetchOverviewCourseContinuation(
    val viewModel: DiscoverViewModel,
    val courseId: String,
    completion: Continuation<Any?>?
) : SuspendLambda2(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {
    var label = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(completion, scope) as FetchOverviewCourseContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return FetchOverviewCourseContinuation(viewModel, courseId, completion)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val viewModel = this.viewModel
        val outcome: Any?
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result.raw)
            // On resume the outcome is unwrapped from the CallResult it arrives in.
            outcome = (result.raw as CallResult).value
        } else {
            ResultKt.throwOnFailure(result.raw)
            val onError = ErrorCallback(1, viewModel)
            val block = FetchOverviewCourseInnerContinuation(viewModel, courseId, null)
            // label is set before the call, so a later resume lands in state 1.
            label = 1
            outcome = viewModel.executeSafely(onError, block, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        if (outcome !is CallResult.Failure) {
            val course = outcome as OverviewCourse?
            viewModel.fetchCourseJob = null
            if (course != null) {
                viewModel.updateState(OverviewCourseUpdate(course, viewModel))
            }
        }
        return Unit
    }
}
