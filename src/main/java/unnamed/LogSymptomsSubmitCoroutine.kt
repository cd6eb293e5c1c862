/*
 * A coroutine body for LogSymptomsFragment that reads its LogSymptomsViewModel and suspends in
 * observeViewModel until that call finishes. invoke builds a fresh copy through create and starts
 * it with a successful Unit result. invokeSuspend is a two-step state machine driven by label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(c = "com.garvavia.ui.symptomsUI.LogSymptomsFragment\$onCreateView\$1\$1\$13\$1", f = "LogSymptomsFragment.kt", l = [73], m = "invokeSuspend")
class LogSymptomsSubmitCoroutine(
    @JvmField
    val viewModel: LogSymptomsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 means not started, and 1 means waiting for observeViewModel to resume this continuation.
     */
    @JvmField
    var label = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // Each invoke works on a new instance, so label starts at 0 and no state carries over
        // between runs.
        return (create(scope, completion) as LogSymptomsSubmitCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Only the captured viewModel reference is copied, and the new instance is tied to the
        // given completion.
        return LogSymptomsSubmitCoroutine(viewModel, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        val coroutineSuspended: Any = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                ResultKt.throwOnFailure(obj.raw)
                val fragment = viewModel
                // The fragment's viewModel holder must contain a LogSymptomsViewModel, or this
                // cast throws.
                val value = fragment.viewModel.value as LogSymptomsViewModel
                // The label is set before the call so that a resume after suspension enters branch
                // 1 instead of starting observeViewModel again.
                this.label = 1
                if (LogSymptomsFragment.observeViewModel(fragment, value, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            // On resume, a failure result is thrown here; otherwise control falls through to
            // return Unit.
            1 -> ResultKt.throwOnFailure(obj.raw)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
