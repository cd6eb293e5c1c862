/*
 * Runs MealPlansFragment.observeGeneration for a fragment and a view model as a coroutine block.
 * invoke builds a fresh copy bound to the given completion and starts it with Unit. invokeSuspend
 * is a two-state machine. In state 0 it rethrows any failure, moves to state 1 and calls
 * observeGeneration, returning the suspension marker if that call suspends. In state 1 it rethrows
 * a failure delivered on resumption. Both paths finish with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.jvm.internal.SuspendLambda
import com.garvavia.discover.generativeMealPlan.MealPlansFragment

class MealPlansLoadingContinuation(
    val nonSuspendContinuation: MealPlansFragment,
    val viewModel: SharedEventFlowViewModel,
    completion: Continuation<*>?
) : SuspendBlock(2, completion), Function2<CoroutineScope, Continuation<*>, Any?> {
    var label = 0

    /**
     * The scope is passed to create, which does not use it.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        (create(completion, scope) as MealPlansLoadingContinuation).invokeSuspend(Result.success(Unit))

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> =
        MealPlansLoadingContinuation(nonSuspendContinuation, viewModel, completion)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                throwOnFailure(result.raw)
                label = 1
                if (MealPlansFragment.observeGeneration(nonSuspendContinuation, viewModel, this) === suspended) {
                    return suspended
                }
            }
            1 -> throwOnFailure(result.raw)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
