/*
 * A Boolean callback bound to a MeasurementEditViewModel3 receiver. True posts a Confirmed event,
 * and false replaces the state with a copy whose data fields are passed as null and false.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class ToggleFlagAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Boolean, Unit> {

    override fun invoke(p0: Boolean) {
        val measurementEditViewModel = this.receiver as MeasurementEditViewModel3
        if (p0) {
            measurementEditViewModel.eventChannel.post(ViewModelEvent.Confirmed)
        } else {
            val mutableStateFlow = measurementEditViewModel.stateFlow()
            val i = StateValue.copyWith(
                measurementEditViewModel.stateFlow().value,
                BloodPressureState.copyWith(
                    measurementEditViewModel.stateFlow().value.data,
                    null, null, null, null, false, false, false, false, false, 7935
                ),
                null,
                2
            )
            // The whole value is replaced in one assignment, built from the current value, so
            // collectors never see a partly updated state.
            mutableStateFlow.value = i
        }
    }
}
