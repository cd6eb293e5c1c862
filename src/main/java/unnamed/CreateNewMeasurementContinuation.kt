/*
 * Holds the suspended state of LogBowelMovementViewModel.createNewMeasurement: the view model, the
 * values it keeps across suspension (times, type, start date-time, notes), the last result and the
 * state label. It re-enters that function when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed


import kotlin.coroutines.jvm.internal.ContinuationImpl
import java.time.LocalDateTime
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.garvavia.ui.bowelMovementUi.LogBowelMovementViewModel",
    f = "LogBowelMovementViewModel.kt",
    l = [197, 193],
    m = "createNewMeasurement",
)
class CreateNewMeasurementContinuation(
    @JvmField val viewModel: LogBowelMovementViewModel,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    @JvmField var epochMillis: Long = 0
    @JvmField var durationMillis: Long = 0
    @JvmField var measurementType: MeasurementType? = null
    @JvmField var startDateTime: LocalDateTime? = null
    @JvmField var notes: String? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.raw
        // The sign bit is set on top of the stored state number before the function is re-entered
        // with this frame.
        label = label or Int.MIN_VALUE
        LogBowelMovementViewModel.defaults
        return viewModel.createNewMeasurement(this)
    }
}
