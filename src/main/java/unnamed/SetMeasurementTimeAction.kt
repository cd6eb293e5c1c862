/*
 * Function reference that takes a time and writes it into dateTime of the GoalFormViewModel
 * receiver's state data. It keeps the other fields as copied, then calls onStateChanged.
 */
package unnamed

import java.time.LocalDateTime
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.MutableStateFlow

class SetMeasurementTimeAction(arity: Int, context: Any, ownerClass: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, context, ownerClass, name, signature, flags), Function1<LocalDateTime, Unit> {
    override fun invoke(time: LocalDateTime) {
        val receiver = this.receiver as GoalFormViewModel
        // Unchecked cast: uiState must actually return a MutableStateFlow.
        val stateFlow = receiver.uiState() as MutableStateFlow<StateValue<LogStepsViewState>>
        val currentState = stateFlow.value
        stateFlow.value = currentState.copy(data = currentState.data.copy(dateTime = time))
        receiver.onStateChanged()
    }
}
