/*
 * Keeps the locals of GoogleFitMeasurementTransformerImplementation.createMeasurement alive across
 * a suspension, so that method can continue from where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
import com.google.android.gms.fitness.data.DataPoint

internal class CreateMeasurementContinuation(
    private val transformer: GoogleFitMeasurementTransformerImplementation,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var dataPoint: DataPoint? = null
    var outerTransformer: GoogleFitMeasurementTransformerImplementation? = null
    var unitName: String? = null
    var transformerRef: GoogleFitMeasurementTransformerImplementation? = null
    var dataSource: MeasurementSeries? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var dataType: Int = 0
    var result: Any? = null
    var resumeState: Int = 0

    override fun invokeSuspend(suspendResult: Result<Any?>): Any? {
        result = suspendResult.raw
        // Setting the sign bit of resumeState flags the call below as a resumption with this
        // continuation rather than a fresh call, and result holds the value the awaited call
        // produced.
        resumeState = resumeState or Integer.MIN_VALUE
        return transformer.createMeasurement(null, 0L, null, null, this)
    }
}
