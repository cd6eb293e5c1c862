/*
 * Coroutine body that collects viewModel.events with a SoftUpdateCollector for as long as it runs,
 * so each soft-update event goes through that collector. invoke creates a fresh instance on the
 * given completion and starts it. label 0 begins the collection, and label 1 marks a resumption
 * after it has suspended. Because collecting a shared flow never returns normally, the end of the
 * body can only be reached by throwing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.KotlinNothingValueException
import kotlinx.coroutines.CoroutineScope

class SoftUpdatePopUpContinuation(
    val viewModel: RecommendedUpdateViewModel,
    val onResult: ResultLauncher<LaunchRequest, LaunchResult>,
    val activityResultLauncher: StateValue<*>,
    completion: Continuation<Any?>?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each launch gets its own instance, so label starts at 0.
        return (create(p2 as Continuation<*>, p1 as CoroutineScope) as SoftUpdatePopUpContinuation)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>, coroutine: Any?): Continuation<*> =
        SoftUpdatePopUpContinuation(viewModel, onResult, activityResultLauncher, completion as Continuation<Any?>)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resumption, a failure such as cancellation is rethrown here and ends the
            // collection.
            ResultKt.throwOnFailure(result.raw)
        } else {
            ResultKt.throwOnFailure(result.raw)
            val events = viewModel.events
            val collector = SoftUpdateCollector<Any?>(viewModel, onResult, activityResultLauncher)
            // label is set before collect, so a later resumption takes the label 1 branch and does
            // not start a second collection.
            this.label = 1
            if (SharedFlowImpl.`collect$suspendImpl`(events, collector, this) === suspended) {
                return suspended
            }
        }
        // collecting a shared flow never completes normally
        throw KotlinNothingValueException()
    }
}
