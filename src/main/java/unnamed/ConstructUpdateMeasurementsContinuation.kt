/*
 * Carries the state of LogBloodPressureViewModel.constructUpdateMeasurements between suspensions.
 * Its fields hold the view model, an iterator, the current element, a unit, the measurement list,
 * two ids and the resume value. When resumed, u stores the delivered value in result and sets the
 * top bit of label while keeping the lower bits. It then calls constructUpdateMeasurements again
 * with zero ids, a null argument and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.ArrayList
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.garvavia.ui.bloodPressureUi.LogBloodPressureViewModel",
    f = "LogBloodPressureViewModel.kt",
    l = [294, 329],
    m = "constructUpdateMeasurements",
)
class ConstructUpdateMeasurementsContinuation(
    val viewModel: LogBloodPressureViewModel,
    completion: iV?,
) : iV(completion) {
    var spilledViewModel: LogBloodPressureViewModel? = null
    var iterator: Any? = null
    var element: Any? = null
    var unit: String? = null
    var measurements: ArrayList<Any?>? = null
    var firstId: Long = 0
    var secondId: Long = 0
    var result: Any? = null
    var label: Int = 0

    override fun u(value: Any?): Any? {
        result = value
        label = label or Int.MIN_VALUE
        return LogBloodPressureViewModel.constructUpdateMeasurements(
            viewModel,
            0L,
            0L,
            null,
            this,
        )
    }
}
