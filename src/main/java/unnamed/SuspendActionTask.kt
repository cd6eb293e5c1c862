/*
 * Casts target to the view model that kind selects, then deletes the account, posts back
 * navigation, or launches a task job.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.garvavia.deleteAccount.DeleteAccountViewModel
import kotlinx.coroutines.launch

// Runs one of several bound callbacks, selected by kind.
class SuspendActionTask(private val kind: Int, private val target: Any) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val vm = target as DeleteAccountViewModel
                vm.deleteAccount()
            }

            1 -> {
                val vm = target as GraphViewModel
                vm.stateFlow.post(NavigationEvent28.NavigateBack)
            }

            else -> {
                val vm = target as TaskViewModel
                val scope = vm.viewModelScope
                scope.launch(vm.dispatcher, block = TaskViewModelJob(vm, null))
            }
        }
    }
}
