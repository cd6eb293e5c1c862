/*
 * Coroutine that saves edits to an existing blood-pressure log. It clears editFlag, marks the view
 * state as loading, and calls updateMeasurements with the measurement's id, timestamp and values.
 * It then sends MeasurementUpdated with the returned list and the state's date on the navigation
 * channel, and logs "Edit Measurement". savedChannel carries the channel across the one suspension
 * point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
    c = "com.garvavia.ui.bloodPressureUi.LogBloodPressureViewModel\$updateExistingLog\$1",
    f = "LogBloodPressureViewModel.kt",
    l = [189],
    m = "invokeSuspend"
)
class UpdateExistingLogCoroutine(
    @JvmField val viewModel: LogBloodPressureViewModel,
    @JvmField val measurement: ExistingBloodPressureLog,
    continuation: Continuation<*>?
) : hl2(2, continuation), Function2<Any?, Any?, Any?> {
    lateinit var savedChannel: Ja2

    @JvmField
    var label: Int = 0

    override fun p(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        return (r(o1 as Continuation<*>, scope) as UpdateExistingLogCoroutine).u(Unit)
    }

    override fun r(v: Continuation<*>, o: Any?): Continuation<*> {
        return UpdateExistingLogCoroutine(viewModel, measurement, v)
    }

    override fun u(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val viewModel = this.viewModel
        val channel: Ja2
        val result: Any?
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            channel = savedChannel
            ResultKt.throwOnFailure(o)
            result = o
        } else {
            ResultKt.throwOnFailure(o)
            val flag = viewModel.editFlag
            // Retries the compare-and-set until k(value, false) succeeds, so the flag ends up
            // false whatever it held before.
            do {
                val value = flag.value
            } while (!flag.k(value, false))
            viewModel.viewState().value = viewModel.viewState().value.copy(
                data = viewModel.viewState().value.data.copy(isLoading = true)
            )
            channel = viewModel.navigationChannel
            val measurement = this.measurement
            val id = measurement.id
            // Saved before the label changes and the call runs, so the resumed branch can read it;
            // the lateinit field would throw if read unset.
            savedChannel = channel
            label = 1
            result = LogBloodPressureViewModel.updateMeasurements(viewModel, id, measurement.timestamp, measurement.values, this)
            if (result === suspended) {
                return suspended
            }
        }
        // The list is either the direct return value or, after suspension, the value delivered in
        // o.
        val list = result as List<*>
        // The date comes from the view state's dateTime after the update, not from
        // measurement.timestamp.
        val date = viewModel.viewState().value.data.dateTime.toLocalDate()
        channel.j(LogNavigationEvent.MeasurementUpdated(list, date))
        SyncScheduler.logEvent(viewModel.analytics, "Edit Measurement", LogBloodPressureViewModel.MEASUREMENT_TYPE_ID)
        return Unit
    }
}
