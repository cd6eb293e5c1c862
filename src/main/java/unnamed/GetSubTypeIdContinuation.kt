/*
 * Holds the state of a suspended getSubTypeId call: on resumption it stores the raw result, sets
 * label's sign bit and re-enters getSubTypeId with null arguments and itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GetSubTypeIdContinuation(
    val transformer: GoogleFitMeasurementTransformerImplementation,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0
    var pendingState: MeasurementSeries? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Int.MIN_VALUE
        return transformer.getSubTypeId(null, null, this)
    }
}
