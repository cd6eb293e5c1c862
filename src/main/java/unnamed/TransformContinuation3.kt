/*
 * Continuation that keeps the suspended state of
 * OnboardingInfoTransformerImplementation.transform: state slots, the pending weight-log request,
 * the last result and the label. On resume it stores the result, sets the label's sign bit and
 * re-enters transform with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.garvavia.onboarding.model.InitialWeightLogRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class TransformContinuation3(
    private val transformer: OnboardingInfoTransformerImplementation,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var stateA: Any? = null
    var stateB: Any? = null
    var stateC: Any? = null
    var weightRequest: InitialWeightLogRequest? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return transformer.transform(null, this)
    }
}
