/*
 * Continuation that resumes a suspended EngineInterceptor.intercept call. When resumed, it saves
 * the raw result, sets the label's top bit and calls intercept again, passing itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
class InterceptContinuation(
    val interceptor: EngineInterceptor,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    /**
     * Keep values across a suspension so that intercept can read them back when resumed.
     */
    var interceptorChain: EngineInterceptor? = null
    var fetchResult: Interceptor.Chain? = null

    var result: Any? = null
    var label: Int = 0

    // Re-enters the suspended intercept call with this continuation.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the low bits of the step number.
        this.label = label or Integer.MIN_VALUE
        return interceptor.intercept(null, this)
    }
}
