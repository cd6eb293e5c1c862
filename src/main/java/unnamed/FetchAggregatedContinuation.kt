/*
 * Resumes a suspended MeasurementRepositoryImplementation.fetchAggregatedMeasurements call.
 * invokeSuspend stores the raw resumption result and sets the sign bit of label. It then re-enters
 * the function with this continuation, passing the repository and null for the three other
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
class FetchAggregatedContinuation(
    val nonSuspendContinuation: MeasurementRepositoryImplementation,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        label = label or Integer.MIN_VALUE

        return MeasurementRepositoryImplementation.fetchAggregatedMeasurements(nonSuspendContinuation, null, null, null, this)
    }
}
