/*
 * Continuation for MeasurementToLogMapper.mapBloodPressure. On resume it keeps the raw result,
 * sets the top bit of label and calls mapBloodPressure again with null arguments and itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.garvavia.measurement.model.transformer.mapper.MeasurementToLogMapper",
    f = "MeasurementToLogMapper.kt",
    l = [50],
    m = "mapBloodPressure",
)
class MapBloodPressureContinuation(
    val mapper: MeasurementToLogMapper,
    completion: BaseContinuation,
) : BaseContinuation(completion) {
    var savedMapper: MeasurementToLogMapper? = null
    var measurements: List<*>? = null
    var destination: Collection<*>? = null
    var iterator: Iterator<*>? = null
    var target: Collection<*>? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // Int.MIN_VALUE sets only the sign bit, so the lower bits of the step number survive.
        label = label or Int.MIN_VALUE
        return mapper.mapBloodPressure(null, null, this)
    }
}
