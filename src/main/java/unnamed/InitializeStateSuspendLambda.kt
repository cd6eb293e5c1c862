/*
 * Outer coroutine body that passes the view model and a new InitializeStateInnerLambda to
 * ViewModelTasks.execute and waits for the call to finish. p obtains a fresh instance through r
 * for the given continuation and starts it, so each invocation runs with its own label.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class InitializeStateSuspendLambda(
    @JvmField val viewModel: LogBloodSugarViewModel,
    continuation: Continuation<*>?
) : hl2(2, continuation), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    override fun p(o: Any?, o1: Any?): Any? {
        return (r(o1 as Continuation<*>?, o) as InitializeStateSuspendLambda).u(zx2.a)
    }

    override fun r(v: Continuation<*>?, o: Any?): Continuation<*> {
        return InitializeStateSuspendLambda(viewModel, v)
    }

    override fun u(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(o)
        } else {
            ResultKt.throwOnFailure(o)
            val viewModel = this.viewModel
            val block = InitializeStateInnerLambda(viewModel, null)
            // The label becomes 1 before the call, so if execute suspends, resumption only
            // rethrows any failure and returns.
            label = 1
            if (ViewModelTasks.execute(viewModel, block, this) === suspended) {
                return suspended
            }
        }
        return zx2.a
    }
}
