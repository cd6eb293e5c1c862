/*
 * Acts as a no-argument callback on a bound view model, with the action chosen by branch: 0 saves
 * or updates a steps log, and any other value requests navigation to add a measurement. A receiver
 * of the wrong type for the branch makes the cast throw.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

class ViewModelActionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val branch: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        when (branch) {
            0 ->
                with(boundReceiver as GoalFormViewModel) {
                    val selections = lastSelection

                    // With a stored selection the existing log is updated; otherwise a new one is
                    // saved.
                    if (selections != null) {
                        viewModelScope.launch(context = connectionStatus, block = UpdateStepsLogContinuation(this@with, selections, null))
                    } else {
                        viewModelScope.launch(context = connectionStatus, block = SaveStepsLogCoroutine(this@with, null))
                    }
                }

            else ->
                with(boundReceiver as LogMedicationViewModelAdapterTarget) {
                    screenState.dispatch(MeasurementNavigationEvent.NavigateToAddMeasurement(measurementType = measurementType))
                }
        }
    }
}
