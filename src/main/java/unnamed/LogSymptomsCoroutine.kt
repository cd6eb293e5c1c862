/*
 * Suspending block for LogSymptomsFragment that reads the fragment's view model and suspends in
 * collectNavigation until that call completes. invoke builds a fresh copy through r() and starts
 * it with Unit. invokeSuspend then steps through label 0 and label 1 as a two-state machine, and
 * any other label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed


import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.DebugMetadata
@DebugMetadata(
    c = "com.garvavia.ui.symptomsUI.LogSymptomsFragment\$onCreateView\$1\$1\$12\$1",
    f = "LogSymptomsFragment.kt",
    l = [72],
    m = "invokeSuspend",
)
class LogSymptomsCoroutine(
    @JvmField val fragment: LogSymptomsFragment,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    @JvmField
    var label: Int = 0

    /**
     * Each invocation starts a new instance at label 0, so repeated calls do not share progress;
     * p1 is passed to r() but not used there.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (r(p2 as Continuation<*>, p1) as LogSymptomsCoroutine).invokeSuspend(Result.success(Unit))
    }

    fun r(completion: Continuation<*>?, value: Any?): Continuation<*> {
        return LogSymptomsCoroutine(fragment, completion)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result.raw)
        } else {
            ResultKt.throwOnFailure(result.raw)
            val fragment = this.fragment
            val viewModel = fragment.viewModelDelegate.value
            // label is set to 1 before the call, so a later resume enters the label 1 branch,
            // checks the result for failure and returns Unit instead of calling collectNavigation
            // again.
            this.label = 1
            if (LogSymptomsFragment.collectNavigation(fragment, viewModel, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
