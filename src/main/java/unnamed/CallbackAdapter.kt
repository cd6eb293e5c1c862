/*
 * A function-reference object that dispatches on switchIndex to one of two callbacks. Index 0
 * treats its argument as the steps string of a goal form, and any other index treats it as a
 * measurement item whose edit flow is opened. Both branches cast the receiver, so the index must
 * match the receiver's view model type.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class CallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val switchIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Any) -> Unit {
    override fun invoke(p0: Any) {
        when (switchIndex) {
            0 -> {
                val s = p0 as String
                (receiver as GoalFormViewModel).run {
                    // Writes the steps text into the nested title data, then recomputes whether
                    // the next action is enabled, which depends on that new value.
                    titleState.value =
                        titleState.value.copy(data = titleState.value.data.copy(steps = s))
                    refreshNextEnabled()
                }
            }
            else -> {
                val item = p0 as MeasurementItem
                val vm = receiver as MeasurementChartsViewModel
                val updateMeasurement = item.updateLog
                // Only items that carry an update log can be edited; otherwise the failure is
                // reported to the logger and no navigation event is sent.
                if (updateMeasurement != null) {
                    vm.screenState.trySend(MeasurementChartsEvent.NavigateToEditMeasurement(updateMeasurement))
                } else {
                    vm.logger.report(
                        UnsupportedOperationException(
                            "`UpdateLog` is not available for ${item.measurementType}, cannot proceed to Edit Measurement flow",
                        ),
                    )
                }
            }
        }
    }
}
