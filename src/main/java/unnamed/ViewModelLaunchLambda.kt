/*
 * Function reference whose index picks one of three actions: hiding the unsaved-changes dialog in
 * GoalFormViewModel's state, or launching a coroutine in a view-model scope to fetch measurements
 * or collect a channel buffer.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.MutableStateFlow

class ViewModelLaunchLambda(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val index: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (index) {
        0 -> {
            val viewModel = receiver as GoalFormViewModel
            // stateFlow() is cast to MutableStateFlow so that its value can be replaced with a
            // copy of the current one.
            val flow = viewModel.stateFlow() as MutableStateFlow<StateValue>
            val current = (viewModel.stateFlow() as MutableStateFlow<StateValue>).value
            // Only the view state changes, to a LogStepsViewState copy with
            // isUnsavedChangesDialogShown set to false.
            flow.value = StateValue.copyOf(
                current,
                ((viewModel.stateFlow() as MutableStateFlow<StateValue>).value.viewState as LogStepsViewState).copy(isUnsavedChangesDialogShown = false),
                null,
                2,
            )
            Unit
        }
        1 -> {
            val viewModel = receiver as MeasurementChartsViewModel
            // Starts FetchMeasurementsRoutine in the view model's viewModelScope, with
            // viewModel.mapper as the second argument.
            CoroutineRunner.launchWithDefaults(
                viewModel.viewModelScope,
                viewModel.mapper,
                null,
                FetchMeasurementsRoutine(viewModel, null),
                2,
            )
            Unit
        }
        else -> {
            // Every index other than 0 and 1 reaches this branch, so any such index casts the
            // receiver to ChannelBufferFlow.
            val flow = receiver as ChannelBufferFlow
            CoroutineRunner.launchWithDefaults(
                flow.viewModelScope,
                flow.scope,
                null,
                ChannelBufferCollector(flow, null),
                2,
            )
            Unit
        }
    }
}
