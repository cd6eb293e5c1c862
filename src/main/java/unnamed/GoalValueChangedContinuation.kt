/*
 * Sets the goal value on the create-goal draft and republishes the draft in state.
 */
package unnamed

import com.garvavia.createGoal.CreateGoalViewModel

class GoalValueChangedContinuation(
    private val viewModel: CreateGoalViewModel,
    private val value: Int,
) {
    suspend operator fun invoke() {
        // Number pickers scale by the increment: value 3 with increment 5 gives 15.
        val newValue = if (viewModel.goalDraft.currentGoalType == PickerType.NumberPicker) {
            viewModel.goalDraft.goalIncrementType.increment * value
        } else {
            value
        }

        viewModel.goalDraft = viewModel.stateFlow.value.data.taskGoal.copy(goalValue = newValue)

        // Must follow the goalDraft assignment, which it reads.
        viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
            data = viewModel.stateFlow.value.data.copy(taskGoal = viewModel.goalDraft)
        )
    }
}
