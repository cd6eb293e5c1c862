/*
 * Serves as an (index, enabled) callback that starts the view model's goal use case in the view
 * model scope on its dispatcher, then returns at once.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.garvavia.createGoal.CreateGoalViewModel
import kotlinx.coroutines.launch

class CreateGoalToggleHandler(
    private val viewModel: CreateGoalViewModel
) : (Int, Boolean) -> Unit {

    override fun invoke(index: Int, isEnabled: Boolean) {
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.createGoalUseCase(index, isEnabled)
        }
    }
}
