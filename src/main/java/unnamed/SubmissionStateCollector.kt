/*
 * On a Failure status, rewrites the GoalFormViewModel's state so showProgress is true and
 * isSubmitting is false; every other status is ignored.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class SubmissionStateCollector<T>(
    val viewModel: WeightReminderFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the status of the emitted value is read; the data written back comes from the view
        // model's current state, so its other fields are kept.
        val stateValue = value as StateValue<LogStepsFormState>
        when (stateValue.status) {
            is Failure -> {
                val stepsFormViewModel = viewModel.weightViewModel.value as GoalFormViewModel
                val stateFlow = stepsFormViewModel.mutableState()
                val currentFormState = stepsFormViewModel.mutableState().value

                (stateFlow as MutableStateFlow<StateValue<LogStepsFormState>>)
                    .value =
                    currentFormState.copy(
                        data =
                            (currentFormState.data as LogStepsFormState).copy(
                                showProgress = true,
                                isSubmitting = false,
                            ),
                    )
            }

            else -> { }
        }
    }
}
