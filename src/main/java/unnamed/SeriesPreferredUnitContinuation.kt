/*
 * Suspension state for UnitRepository.getPreferredUnitForSeries; on resumption it stores the raw
 * result, flags label with its sign bit and calls that function again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed


import kotlin.coroutines.jvm.internal.DebugMetadata
@DebugMetadata(
    c = "com.garvavia.series.repository.SeriesRepositoryImplementation",
    f = "SeriesRepositoryImplementation.kt",
    l = [35],
    m = "getPreferredUnitForSeries"
)
internal class SeriesPreferredUnitContinuation(
    private val repository: UnitRepository,
    completion: BaseContinuation?
) : BaseContinuation(completion) {

    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        this.label = this.label or Int.MIN_VALUE
        return repository.getPreferredUnitForSeries(0L, this)
    }

}
