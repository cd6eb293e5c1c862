/*
 * Takes an integer and launches a coroutine in the view model's scope, with createGoalUseCase as
 * its context, which passes that integer to updateGoalValue.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.garvavia.createGoal.CreateGoalViewModel
import kotlinx.coroutines.launch

class CreateGoalLauncher(
    private val viewModel: CreateGoalViewModel
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        viewModel.viewModelScope.launch(viewModel.createGoalUseCase) { viewModel.updateGoalValue(value) }
    }
}
