/*
 * Runs EngineInterceptor.computeResult as a resumable suspend lambda. invoke builds a fresh copy
 * bound to the given completion and starts it. invokeSuspend then steps through label 0, which
 * unpacks the refs and makes the call, and label 1, which hands back the value delivered on
 * resume.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "coil.intercept.EngineInterceptor\$execute\$executeResult\$1",
    f = "EngineInterceptor.kt",
    l = [131],
    m = "invokeSuspend",
)
class ExecuteResultCoroutine(
    val interceptor: EngineInterceptor,
    val input: ValueRef<FetchInput>,
    val options: ValueRef<FetchOptions>,
    val fetchContext: FetchContext,
    val data: Any?,
    val output: ValueRef<FetchOutput>,
    val listener: FetchListener,
    completion: Continuation<in ExecuteResultCoroutine>,
) : BaseSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Step reached: 0 before the call, 1 once computeResult has been started.
     */
    var label = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // The scope must be an ExecutionScope or the cast throws; create then ignores it and
        // copies only the constructor values.
        val executionScope = scope as ExecutionScope
        return (create(completion as Continuation<*>, executionScope) as ExecuteResultCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        return ExecuteResultCoroutine(
            interceptor,
            input,
            options,
            fetchContext,
            data,
            output,
            listener,
            completion as Continuation<in ExecuteResultCoroutine>,
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome = result.raw
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            throwOnFailure(outcome)
        } else {
            throwOnFailure(outcome)
            val request = input.value as FetchRequest
            val fetchOptions = options.value
            val fetchOutput = output.value
            // Set before the call so that a resume after suspension takes the label 1 branch
            // instead of calling again.
            this.label = 1
            outcome = EngineInterceptor.computeResult(
                interceptor,
                request,
                fetchOptions,
                fetchContext,
                data,
                fetchOutput,
                listener,
                this,
            )
            // When computeResult suspends, the marker is passed up and the real outcome later
            // arrives through invokeSuspend.
            if (outcome === suspended) {
                return suspended
            }
        }
        return outcome
    }
}
