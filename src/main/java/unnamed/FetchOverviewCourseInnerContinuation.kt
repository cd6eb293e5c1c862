/*
 * Suspendable block that calls courseRepository.getOverviewCourse for courseId and returns
 * whatever it yields, either directly or, after suspension, as the resumed value.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FetchOverviewCourseInnerContinuation(
    val viewModel: DiscoverViewModel,
    val courseId: String,
    completion: Continuation<Any?>?
) : SuspendLambda2(1, completion), (Continuation<Any?>) -> Any? {
    var label = 0

    override fun invoke(completion: Continuation<Any?>): Any? {
        // Each invoke builds a fresh instance, so every run starts at label 0.
        return FetchOverviewCourseInnerContinuation(viewModel, courseId, completion).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        var outcome = result.raw
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // State 1 only rethrows a failure, then returns the resumed value unchanged.
            ResultKt.throwOnFailure(outcome)
        } else {
            ResultKt.throwOnFailure(outcome)
            val repository = viewModel.courseRepository
            // Setting label 1 first means a resume skips the repository call.
            label = 1
            outcome = repository.getOverviewCourse(courseId, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        return outcome
    }
}
