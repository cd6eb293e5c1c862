@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
class InterceptContinuation(
    val interceptor: EngineInterceptor,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var interceptorChain: EngineInterceptor? = null
    var fetchResult: Interceptor.Chain? = null

    var result: Any? = null
    var label: Int = 0

    // Re-enters the suspended intercept call with this continuation.
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit while keeping the step number in the low bits of label.
        this.label = label or Integer.MIN_VALUE
        return interceptor.intercept(null, this)
    }
}
