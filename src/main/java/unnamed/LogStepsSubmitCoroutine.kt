/*
 * Coroutine body that submits steps from LogStepsFragment: it takes the fragment's
 * LogStepsViewModel and calls LogStepsFragment.logSteps with itself as continuation. label is 0
 * before that call and 1 while waiting for logSteps to resume it. u returns COROUTINE_SUSPENDED
 * whenever logSteps suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "com.garvavia.ui.activitiesUi.LogStepsFragment\$onCreateView\$1\$1\$11\$1", f = "LogStepsFragment.kt", l = [56], m = "invokeSuspend")
class LogStepsSubmitCoroutine(
    @JvmField val fragment: LogStepsFragment,
    continuation: Continuation<in LogStepsSubmitCoroutine>?
) : hl2(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    // 0 = not started, 1 = waiting for the steps to be logged
    @JvmField
    var label = 0

    override fun p(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as CoroutineScope
        return (r(completion as Continuation<*>, scope) as LogStepsSubmitCoroutine).u(zx2.a)
    }

    override fun r(completion: Continuation<*>, value: Any?): Continuation<*> {
        return LogStepsSubmitCoroutine(fragment, completion as Continuation<in LogStepsSubmitCoroutine>?)
    }

    override fun u(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val fragment = this.fragment
            val viewModel = fragment.viewModel.value as LogStepsViewModel
            // Set before calling logSteps so that, when logSteps resumes this object, u takes the
            // label 1 branch and only checks the result instead of starting a second submission.
            this.label = 1
            if (LogStepsFragment.logSteps(fragment, viewModel, this) === suspended) {
                return suspended
            }
        }
        return zx2.a
    }
}
